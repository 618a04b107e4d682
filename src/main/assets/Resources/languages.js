// languages.js: tab 2. Lists the languages of json/languages.json. A tap on an installed one (its phrases.json
// in the data folder) chooses it; on another, buys it (Billing), then downloads and unzips it (Loader) and
// chooses it. At the Resources root, so that its includes and those of loader.js and InAppBilling.js resolve.
Ti.include('main.js');
Ti.include('loader.js');
Ti.include('InAppBilling.js');

var lang = {};
lang.win = Titanium.UI.currentWindow;
lang.win.orientationModes = [Titanium.UI.PORTRAIT];
lang.win.backgroundImage = css.Class.image + 'interface/bg.png';
lang.json = JSON.parse(Ti.Filesystem.getFile(Ti.App.resourceDir, 'json/languages.json').read().text);

Ti.App.InAppBilling = require('ti.inappbilling');
Billing.init();

lang.refreshBtn = Ti.UI.createButton({ title: css.json[0].Refresh, top: css.Class.topTable4, right: 5,
    height: css.Class.searchBarHeight, font: css.Class.fontMPB });
lang.progressBar = Ti.UI.createProgressBar({ min: 0, max: 1, value: 0, left: 5, right: 5, height: 30,
    bottom: css.Class.bottomTable });
lang.progressBar.hide();
lang.table = Titanium.UI.createTableView({ top: css.Class.topTable2, bottom: css.Class.bottomTable2, right: 5, left: 5,
    borderRadius: 10, borderColor: '#F2F2F2', borderWidth: 1, backgroundColor: 'transparent', rowBackgroundColor: 'transparent' });

lang.load = function () {
    var rows = [];
    for (var i = 0; i < lang.json.length; i++) {
        var code = lang.json[i].Lang;
        var installed = Ti.Filesystem.getFile(Ti.App.dataDir, code + '/phrases.json').exists();
        var row = Titanium.UI.createTableViewRow({ height: css.Class.height, className: 'lang_row', lang: code,
            installed: installed, hasCheck: code == Ti.App.selectedLang });
        row.add(Titanium.UI.createLabel({ text: lang.json[i].Name, left: css.Class.labelLeft, font: css.Class.fontMPB, color: '#f1f1f1' }));
        row.add(Ti.UI.createButton({ title: installed ? css.json[0].Installed : css.json[0].Buy, right: 40, width: 100,
            height: 35, lang: code, productID: Ti.App.id + '.' + code }));
        rows.push(row);
    }
    lang.table.data = rows;
};

lang.choose = function (code) {
    Ti.App.selectedLang = code;
    Ti.App.Properties.setString('selectedLang', code);
    Ti.App.fireEvent('reloadCat');
    lang.load();
};

lang.table.addEventListener('click', function (e) {
    if (e.row.installed) {
        lang.choose(e.row.lang);
    } else {
        var btn = e.row.children[1];
        btn.enabled = false;
        lang.refreshBtn.enabled = false;
        Billing.run(e, btn, lang.refreshBtn);
    }
});

Ti.App.InAppBilling.addEventListener('purchaseStateChanged', function (e) {
    if (e.purchaseState == 'purchased') {
        lang.receipt = e.signedData;
        Ti.App.fireEvent('VerificationConfirm');
    } else if (e.purchaseState == 'canceled') {
        Billing.btn.enabled = true;
        Billing.refreshBtn.enabled = true;
        Ti.UI.createAlertDialog({ message: css.json[0].PurchaseFailed }).show();
    }
});

Billing.Completed = function (e, btn, productID) {
    var loader = new Loader();
    loader.init(btn, lang.progressBar, lang.receipt);
    loader.complete = function (btn) {
        btn.enabled = true;
        lang.refreshBtn.enabled = true;
        lang.progressBar.hide();
        lang.choose(btn.lang);
    };
    lang.progressBar.show();
    loader.run(1);
};

lang.refreshBtn.addEventListener('click', function () {
    lang.load();
});

lang.load();
lang.win.add(lang.refreshBtn);
lang.win.add(lang.table);
lang.win.add(lang.progressBar);
