// app.js: the entry. Sets the app-wide values once, copies the bundled categories into the data folder,
// counts the launch (and may ask for a rating), then opens the three tabs.
Ti.App.dataDir = Ti.Filesystem.applicationDataDirectory;
Ti.App.resourceDir = Ti.Filesystem.resourcesDirectory;
Ti.App.site = Ti.App.Properties.getString('site', Ti.App.url);
Ti.App.email = 'info@vendor.example';
Ti.App.siteView = 'www.vendor.example';
Ti.App.mobileSite = Ti.App.site + '/mobile';
Ti.App.appLang = 'en';
Ti.App.appId = Ti.App.id;
Ti.App.appName = Ti.App.name;
Ti.App.displayName = Ti.App.name;
Ti.App.appVersion = Ti.App.version;
Ti.App.facebookAppid = '0';
Ti.App.facebookPermissions = ['publish_stream'];
Ti.App.marketRate = 'market://details?id=' + Ti.App.id;
Ti.App.selectedLang = Ti.App.Properties.getString('selectedLang', null);

Ti.include('main.js');
Ti.include('logger.js');
Ti.include('rater.js');

var categories = Ti.Filesystem.getFile(Ti.App.dataDir, 'categories/categories.json');
if (!categories.exists()) {
    Ti.Filesystem.getFile(Ti.App.dataDir, 'categories').createDirectory();
    categories.write(Ti.Filesystem.getFile(Ti.App.resourceDir, 'categories/categories.json').read());
}

Rater.init();
Rater.run();

var tabGroup = Ti.UI.createTabGroup();
var tabs = [['Categories', 'main_window/categories.js'], ['More', 'main_window/more.js'], ['Languages', 'languages.js']];
for (var i = 0; i < tabs.length; i++) {
    var title = css.json[0][tabs[i][0]];
    tabGroup.addTab(Ti.UI.createTab({ title: title, window: Ti.UI.createWindow({ url: tabs[i][1], title: title }) }));
}
Ti.App.tabGroup = tabGroup;
tabGroup.open();
