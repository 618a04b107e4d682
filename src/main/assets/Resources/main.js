// main.js: included by every window. css.json holds the texts of json/GlobalTexts.json, css.Class the layout
// numbers and image paths the scripts read (one set, for Android); the favourites are a JSON list of phrase
// MP3 ids kept in the app property 'favorites'.
var css = {};
css.json = JSON.parse(Ti.Filesystem.getFile(Ti.Filesystem.resourcesDirectory, 'json/GlobalTexts.json').read().text);
css.Class = {
    image: '/images/',
    height: 50,
    left: 60,
    labelLeft: 10,
    font: { fontSize: 14, fontFamily: 'Myriad Pro' },
    fontMPB: { fontSize: 16, fontFamily: 'Myriad Pro', fontWeight: 'bold' },
    fontAmharic: { fontSize: 18, fontFamily: 'Abyssinica SIL' },
    iconHeight: 35,
    iconWidth: 35,
    searchBarHeight: 43,
    topTable: 5,
    topTable2: 50,
    topTable4: 2,
    topLable3: 10,
    bottomTable: 5,
    bottomTable2: 40,
    bottomTable4: 70,
    favHeight: 30,
    favWidth: 30,
    favRight: 10,
    favBottom: 10,
    viewHeight: 30,
    btnHeight3: 50,
    btnWidth3: 150,
    bottomBtn: 10
};

css.favJson = [];
css.loadFavorites = function () {
    css.favJson = JSON.parse(Ti.App.Properties.getString('favorites', '[]'));
};
css.containsID = function (list, id) {
    for (var i = 0; i < list.length; i++) {
        if (list[i] == id) {
            return true;
        }
    }
    return false;
};
css.saveFavorite = function (id, on) {
    css.loadFavorites();
    var list = [];
    for (var i = 0; i < css.favJson.length; i++) {
        if (css.favJson[i] != id) {
            list.push(css.favJson[i]);
        }
    }
    if (on) {
        list.push(id);
    }
    css.favJson = list;
    Ti.App.Properties.setString('favorites', JSON.stringify(list));
};
