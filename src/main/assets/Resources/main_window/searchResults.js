// main_window/searchResults.js: opened by the search bar with Ti.App.searchStr. Lists the phrases of the
// selected language whose English or translated text contains it, in any case; a tap plays the phrase as in
// phrases.js. One row says so when nothing matches.
Ti.include('../main.js');
Ti.include('../css/phrasesStyle.js');

var sr = {};
sr.win = Titanium.UI.currentWindow;
sr.win.orientationModes = [Titanium.UI.PORTRAIT];
sr.win.backgroundImage = css.Class.image + 'interface/bg.png';

sr.json = [];
sr.contents = Ti.Filesystem.getFile(Ti.App.dataDir, '/' + Ti.App.selectedLang + '/phrases.json').read();
if (sr.contents == null) {
    Ti.UI.createAlertDialog({ message: css.json[0].GlobalError }).show();
} else {
    sr.json = JSON.parse(sr.contents.text);
}

var currentMP3 = '';
sr.playSound = function (mp3) {
    if (sr.sound == null || !sr.sound.isPlaying() || currentMP3 != mp3) {
        currentMP3 = mp3;
        var file = Ti.Filesystem.getFile(Ti.App.dataDir + Ti.App.selectedLang + '/', mp3 + '.mp3');
        if (sr.sound != null && sr.sound.isPlaying()) {
            sr.sound.stop();
        }
        sr.sound = Ti.Media.createSound({ url: file.nativePath, volume: 1 });
        sr.sound.play();
    }
};

sr.search = String(Ti.App.searchStr).toLowerCase();
sr.json.sort(function (a, b) {
    return a.TextEn.toUpperCase() > b.TextEn.toUpperCase() ? 1 : -1;
});
sr.tableData = [];
for (var i = 0; i < sr.json.length; i++) {
    if (sr.json[i].TextEn.toLowerCase().indexOf(sr.search) > -1 || sr.json[i].Text.toLowerCase().indexOf(sr.search) > -1) {
        var row = Titanium.UI.createTableViewRow({ height: 'auto', className: 'phr_row', mp3: sr.json[i].MP3 });
        row.add(Titanium.UI.createLabel({ text: sr.json[i].TextEn, left: cssPhrases.Class.labelRight, top: 5,
            width: cssPhrases.Class.labelWidth, font: css.Class.fontMPB, color: '#f1f1f1' }));
        row.add(Titanium.UI.createLabel({ text: sr.json[i].Text, left: cssPhrases.Class.labelLeft, top: 30, bottom: 5,
            width: cssPhrases.Class.labelWidth, font: css.Class.fontMPB, color: '#f1f1f1' }));
        sr.tableData.push(row);
    }
}
if (sr.tableData.length == 0) {
    var noResult = Titanium.UI.createTableViewRow({ height: cssPhrases.Class.noResultHeight, className: 'noResult_row' });
    noResult.add(Titanium.UI.createLabel({ text: css.json[0].NoResult, textAlign: 'center', font: css.Class.fontMPB, color: '#f1f1f1' }));
    sr.tableData.push(noResult);
}

sr.tableview = Titanium.UI.createTableView({
    data: sr.tableData,
    top: css.Class.topTable4,
    bottom: css.Class.bottomTable,
    backgroundColor: 'transparent',
    rowBackgroundColor: 'transparent'
});
sr.tableview.addEventListener('click', function (e) {
    if (e.rowData.mp3) {
        sr.playSound(e.rowData.mp3);
    }
});
sr.win.add(sr.tableview);
