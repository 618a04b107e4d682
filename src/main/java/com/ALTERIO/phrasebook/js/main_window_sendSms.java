/*
 * Builds a country-selection window, opens the device contact picker, and sends the picked
 * contact's phone number and the selected country to a web handler over HTTP GET. One class stands
 * for both the top-level script and its seven nested functions, and the integer _index picks which
 * static body call runs. Index 0 builds the UI. It creates handlers 1–8 as new instances, each
 * sharing the scope-level object smsMgr as the common state. Handler 1 must run before the table
 * is built, because it fills smsMgr.json. The window open event (8) triggers the picker (6), whose
 * callback (7) fills smsMgr.mobiles, which the send button (3) reads.
 */
package com.ALTERIO.phrasebook.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Node;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * A Rhino function object that also implements Script. Each instance runs exactly one body, chosen
 * by _index, and every body resolves smsMgr, Ti, Titanium and css by name through its scope chain
 * rather than through Java fields.
 */
public class main_window_sendSms extends NativeFunction implements Script {
   /**
    * Boxed 10, used as the table's borderRadius value in the object literal passed to
    * createTableView.
    */
   private static Integer tenObj = new Integer(10);
   /**
    * Boxed 5, used for both the table's right and left insets.
    */
   private static Integer fiveObj = new Integer(5);
   /**
    * Boxed 9, the minimum digit count for a cleaned contact number to be kept in
    * onContactSelected.
    */
   private static Integer nineObj = new Integer(9);
   /**
    * Set on every nested handler to the top-level script instance when the handler is created.
    */
   private main_window_sendSms _parent;
   /**
    * Holds the wrapped regular expressions for this instance. Only index-7 instances fill it (in
    * initFunction7), and onContactSelected reads element 0, so calling that body on any other
    * index would fail on a null array.
    */
   private Object[] _regexps;
   /**
    * Guards one-time compilation of the shared pattern across all instances. It is read and
    * written only while holding the class lock.
    */
   private static boolean _regexInitDone = false;
   /**
    * The pattern compiled once and shared by every index-7 instance. Each instance wraps it into
    * its own scope-bound RegExp object.
    */
   private static Object _compiledRegex;
   /**
    * Selects the body that call runs: 0 is the top-level script, 1 to 8 are the nested handlers.
    * Any other value also falls through to the top-level script.
    */
   private int _index;

   /**
    * Top-level body. It builds smsMgr and the UI in a fixed order: load the country data, fill the
    * parallel name and code arrays, make the rows, mark the saved country, then create the table,
    * label and button, wire the listeners, and finally add the views to the window. Its return
    * value is the result of the last win.add call.
    */
   private static Object runScript(main_window_sendSms script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      // Declares the script's top-level variables (smsMgr, i, row, showContacts) in scope before
      // any statement runs, so the later bind calls find them there.
      ScriptRuntime.initScript(script, thisObj, context, scope, false);
      // Ti.include runs before every other step. getPropFunctionAndThis stores the receiver that
      // lastStoredScriptable returns, so the two calls must stay adjacent with no other lookup
      // between them, here and in every similar call below.
      OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Ti"), "include", context, scope), ScriptRuntime.lastStoredScriptable(context), "../main.js", context, scope);
      // smsMgr starts as an empty object literal, and every later field is added to it as a
      // property.
      ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "smsMgr"), ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context, scope), context, scope, "smsMgr");
      // mobiles stays empty until a contact is picked. onSendClick treats length 0 as "no valid
      // contact".
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "mobiles", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope), context);
      // firstName starts as an empty string, so a send before any contact is picked would encode
      // an empty receiver.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "firstName", "", context);
      // One shared alert dialog is reused by the send, load and error handlers; each sets its
      // message before calling show.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "alertDialog", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createAlertDialog", context, scope), context);
      // Keeps the window this script runs in, so handlers reach it through smsMgr.win.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "win", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "currentWindow", context, scope), context);
      // The image path is the css.Class.image prefix joined with a fixed relative file name by JS
      // string concatenation.
      ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "win", context, scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "image", context, scope), "interface/bg.png"), context);
      // The activity indicator is shown while the table is built and hidden at the end of this
      // body.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "actInd", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "createActivityIndicator", context, scope), context);
      // The BIG style constant is looked up only when osname is not "android", since it sits under
      // Ti.UI.iPhone.
      if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "Platform", context, scope), "osname", context, scope), "android")) {
         ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "actInd", context, scope), "style", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "iPhone", context, scope), "ActivityIndicatorStyle", context, scope), "BIG", context, scope), context);
      }

      // The indicator must be added to the window before show, so that it appears while the loops
      // below run.
      OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "win", context, scope), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "actInd", context, scope), context, scope);
      OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "actInd", context, scope), "show", context, scope);
      // getString with default null yields null when no country was ever saved. In that case the
      // marking loop below matches no row.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "SelectedCountryName", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "App", context, scope), "Properties", context, scope), "getString", context, scope), ScriptRuntime.lastStoredScriptable(context), "SelectedCountryName", null, context, scope), context);
      // The saved code is read here for state only; onSendClick reads the property again before
      // using it.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "SelectedCountryCode", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "App", context, scope), "Properties", context, scope), "getString", context, scope), ScriptRuntime.lastStoredScriptable(context), "SelectedCountryCode", null, context, scope), context);
      // tableData gathers the row objects; it is later both the table's data and the list that
      // onTableClick walks.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tableData", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope), context);
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "countriesNames", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope), context);
      // countriesNames and counteriesCodes are parallel arrays: position i in each comes from the
      // same json entry.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "counteriesCodes", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope), context);
      // The object is fetched once so the new function can be stored on it as a method.
      Object smsMgr = ScriptRuntime.name(context, scope, "smsMgr");
      // Index 1 creates the loadCountries handler with the top-level scope as its parent scope.
      main_window_sendSms loadJson = new main_window_sendSms(scope, context, 1);
      loadJson._parent = script;
      // The function is stored as smsMgr.loadJson so that callProp0 can invoke it with smsMgr as
      // this.
      ScriptRuntime.setObjectProp(smsMgr, "loadJson", loadJson, context);
      // This runs synchronously. smsMgr.json must exist before the loop below reads its length;
      // when the file cannot be read it is an empty array, and the loops then run zero times.
      OptRuntime.callProp0(ScriptRuntime.name(context, scope, "smsMgr"), "loadJson", context, scope);
      // i is a scope variable, not a Java local, so each loop resets it to 0 by name.
      ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "i"), OptRuntime.zeroObj, context, scope, "i");

      // Loop bound is json.length, which is read again on each pass. Each entry's Name and Code
      // are pushed in the same iteration to keep the two arrays aligned.
      while(ScriptRuntime.cmp_LT(ScriptRuntime.name(context, scope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "json", context, scope), "length", context, scope))) {
         // An entry without Name pushes undefined, which still keeps the arrays aligned.
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "countriesNames", context, scope), "push", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "json", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), "Name", context, scope), context, scope);
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "counteriesCodes", context, scope), "push", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "json", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), "Code", context, scope), context, scope);
         ScriptRuntime.nameIncrDecr(scope, "i", context, Node.POST_FLAG);
      }

      // Restarting i at 0 before walking countriesNames.
      ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "i"), OptRuntime.zeroObj, context, scope, "i");

      // One row per country name. With 3 names the loop runs for i = 0, 1, 2 and pushes three
      // rows.
      while(ScriptRuntime.cmp_LT(ScriptRuntime.name(context, scope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "countriesNames", context, scope), "length", context, scope))) {
         // The row stores the country name as displayName and the code as value. onTableClick
         // later matches on displayName and persists value as the code.
         ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableViewRow", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"displayName", "value", "height"}, new Object[]{ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "countriesNames", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "counteriesCodes", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "height", context, scope)}, new int[]{0, 0, 0}, context, scope), context, scope), context, scope, "row");
         // The label becomes children[0] of the row, which the marking code recolours by index 0.
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "row"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "textAlign", "color", "font"}, new Object[]{ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "countriesNames", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), "center", "#f1f1f1", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "fontMPB", context, scope)}, new int[]{0, 0, 0, 0}, context, scope), context, scope), context, scope);
         // Rows are pushed in name order, so tableData[i] matches countriesNames[i].
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tableData", context, scope), "push", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "row"), context, scope);
         ScriptRuntime.nameIncrDecr(scope, "i", context, Node.POST_FLAG);
      }

      // Third pass over tableData to mark the saved country.
      ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "i"), OptRuntime.zeroObj, context, scope, "i");

      while(ScriptRuntime.cmp_LT(ScriptRuntime.name(context, scope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tableData", context, scope), "length", context, scope))) {
         // Loose JS equality between the row name and the saved name. Every row with an equal
         // displayName is marked, so duplicate names would all appear selected.
         if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tableData", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), "displayName", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "SelectedCountryName", context, scope))) {
            if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tableData", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), "displayName", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "SelectedCountryName", context, scope))) {
               Boolean isChecked = Boolean.FALSE;
            } else {
               Boolean isChecked = Boolean.TRUE;
            }

            // The matched row gets a checkmark, a light background and a dark label colour. These
            // are the same values onTableClick sets for a selected row.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tableData", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), "hasCheck", Boolean.TRUE, context);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tableData", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), "backgroundColor", "#f1f1f1", context);
            // children[0] is the label added when the row was built.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tableData", context, scope), ScriptRuntime.name(context, scope, "i"), context, scope), "children", context, scope), OptRuntime.zeroObj, context, scope), "color", "#003b6d", context);
         }

         ScriptRuntime.nameIncrDecr(scope, "i", context, Node.POST_FLAG);
      }

      // The table is made only after tableData is complete, because its data is passed in the
      // literal. The border values are radius 10, width 1 and colour #F2F2F2, with 5 on each side.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tbl", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"data", "bottom", "top", "backgroundColor", "rowBackgroundColor", "borderRadius", "borderColor", "borderWidth", "right", "left"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tableData", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "bottomTable4", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "bottomTable2", context, scope), "transparent", "transparent", tenObj, "#F2F2F2", OptRuntime.oneObj, fiveObj, fiveObj}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context);
      // The label text comes from the first element of css.json, key SelectCountryDesc. The
      // position values come from css.Class.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "label", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "createLabel", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"text", "textAlign", "left", "color", "font", "top"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "json", context, scope), OptRuntime.zeroObj, context, scope), "SelectCountryDesc", context, scope), "left", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "labelLeft", context, scope), "#f1f1f1", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "fontMPB", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "topLable3", context, scope)}, new int[]{0, 0, 0, 0, 0, 0}, context, scope), context, scope), context);
      // On non-Android platforms the table gets a single-line separator; on Android it gets the
      // same background image as the window instead.
      if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "Platform", context, scope), "osname", context, scope), "android")) {
         ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tbl", context, scope), "separatorStyle", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "iPhone", context, scope), "TableViewSeparatorStyle", context, scope), "SINGLE_LINE", context, scope), context);
      } else {
         ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tbl", context, scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "image", context, scope), "interface/bg.png"), context);
      }

      // The listener function and its receiver are fetched as a pair. The receiver is read on the
      // very next line, before anything else can replace it.
      Callable tblAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tbl", context, scope), "addEventListener", context, scope);
      Scriptable tblThis = ScriptRuntime.lastStoredScriptable(context);
      // Index 2 is onTableClick. It is created in the top-level scope, so it reads smsMgr from
      // there.
      main_window_sendSms tableClick = new main_window_sendSms(scope, context, 2);
      tableClick._parent = script;
      // The row click handler is attached before the table is added to the window.
      OptRuntime.call2(tblAddListener, tblThis, "click", tableClick, context, scope);
      // The send button's size, position, font and image come from css.Class; only the text colour
      // is fixed here.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "sendBtn", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "createButton", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "bottom", "color", "font", "backgroundImage"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "btnHeight3", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "btnWidth3", context, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "bottomBtn", context, scope), "red", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "font", context, scope), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "image", context, scope), "interface/send_btn.png")}, new int[]{0, 0, 0, 0, 0, 0}, context, scope), context, scope), context);
      Callable sendBtnAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "sendBtn", context, scope), "addEventListener", context, scope);
      Scriptable sendBtnThis = ScriptRuntime.lastStoredScriptable(context);
      // Index 3 is onSendClick, attached to the button's click event.
      main_window_sendSms sendClick = new main_window_sendSms(scope, context, 3);
      sendClick._parent = script;
      OptRuntime.call2(sendBtnAddListener, sendBtnThis, "click", sendClick, context, scope);
      // The binding is looked up before the function is created, so setName writes into the scope
      // that holds the showContacts variable.
      Scriptable showContactsScope = ScriptRuntime.bind(context, scope, "showContacts");
      // Index 6 is the picker launcher. It is a named scope function so that onSendClick and
      // onWinOpen can call it by name.
      main_window_sendSms showContacts = new main_window_sendSms(scope, context, 6);
      showContacts._parent = script;
      ScriptRuntime.setName(showContactsScope, showContacts, context, scope, "showContacts");
      // Window open listener: opening the window starts the contact picker without any tap.
      Callable winAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "win", context, scope), "addEventListener", context, scope);
      Scriptable winThis = ScriptRuntime.lastStoredScriptable(context);
      // Index 8 is onWinOpen.
      main_window_sendSms winOpen = new main_window_sendSms(scope, context, 8);
      winOpen._parent = script;
      OptRuntime.call2(winAddListener, winThis, "open", winOpen, context, scope);
      // The indicator is hidden only after all views and listeners exist.
      OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "actInd", context, scope), "hide", context, scope);
      // Views are added in the order table, label, button.
      OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "win", context, scope), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "tbl", context, scope), context, scope);
      OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "win", context, scope), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "label", context, scope), context, scope);
      // The value of this last add call is what the top-level script returns.
      return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "win", context, scope), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "smsMgr"), "sendBtn", context, scope), context, scope);
   }

   /**
    * Index 1 body. It reads the bundled country JSON into smsMgr.json and returns undefined, so
    * callers read the result through smsMgr.json rather than the return value.
    */
   private static Object loadCountries(main_window_sendSms function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      // An activation scope is made and entered here, and the finally block exits it on every
      // path, including thrown errors.
      Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
      ScriptRuntime.enterActivationFunction(context, activation);

      try {
         // A shared empty array used to build the default json literal.
         Object[] emptyArgs = ScriptRuntime.emptyArgs;
         // Resolves the file under the app resource directory at /json/sms_countries.json.
         ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "file", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "Filesystem", context, activation), "getFile", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "App", context, activation), "resourceDir", context, activation), "/json/sms_countries.json", context, activation), context);
         // Whatever read returns is kept in smsMgr.contents; its text property is parsed below.
         ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "contents", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "file", context, activation), "read", context, activation), context);
         // json is reset to an empty array first, so a failed read leaves the later loops with
         // length 0.
         ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "json", OptRuntime.newArrayLiteral(emptyArgs, null, 0, context, activation), context);
         // The file handle is cleared once the contents are held.
         ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "file", null, context);
         Object contents = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "contents", context, activation);
         // Null and undefined are checked with Java identity against Rhino's representations of JS
         // null and undefined.
         if(contents == null || contents == Undefined.instance) {
            // A new dialog is created with message css.json[0].GlobalError; the shared
            // smsMgr.alertDialog is not used here.
            OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "UI", context, activation), "createAlertDialog", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"message"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "css"), "json", context, activation), OptRuntime.zeroObj, context, activation), "GlobalError", context, activation)}, new int[]{0}, context, activation), context, activation), "show", context, activation);
         } else {
            try {
               // The text is wrapped in parentheses so that a leading brace is read as an object
               // literal. For example, {"Name":"X"} without the parentheses would be parsed as a
               // block statement.
               ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "json", OptRuntime.callSpecial(context, ScriptRuntime.getNameFunctionAndThis("eval", context, activation), ScriptRuntime.lastStoredScriptable(context), new Object[]{ScriptRuntime.add((Object)ScriptRuntime.add("(", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "contents", context, activation), "text", context, activation)), ")")}, activation, thisObj, 1, "/Users/builder/Documents/Titanium Studio Workspace/Translator/build/android/bin/assets/Resources/main_window/sendSms.js", 46), context);
            } catch (JavaScriptException | EvaluatorException | EcmaError e) {
               // fall back to strict JSON parsing when eval fails
               Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "ex", context, activation), context, activation);
               // The fallback parses the same contents.text with JSON.parse. An error thrown here
               // is not caught in this method and leaves through the finally block.
               ScriptRuntime.setObjectProp(ScriptRuntime.name(context, catchScope, "smsMgr"), "json", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, catchScope, "JSON"), "parse", context, catchScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, catchScope, "smsMgr"), "contents", context, catchScope), "text", context, catchScope), context, catchScope), context);
               ScriptRuntime.leaveWith(catchScope);
            }
         }

         // The return value is always undefined; the parsed data is only in smsMgr.json.
         return Undefined.instance;
      } finally {
         // exitActivationFunction restores the previous activation even when eval and JSON.parse
         // both throw.
         ScriptRuntime.exitActivationFunction(context);
      }
   }

   /**
    * Index 2 body, the table row click handler. It runs without its own activation and resolves
    * names through the parent scope directly. It sets each row's check state, colours the rows,
    * refreshes the table and saves the choice.
    */
   private static Object onTableClick(main_window_sendSms function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      // The top-level scope, where smsMgr lives.
      Scriptable parentScope = function.getParentScope();
      // Short argument lists are padded so args[0] exists; with no arguments, event is undefined.
      Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];

      // Walks every row, using a boxed double as the counter. tableData.length is read on each
      // pass.
      for(Double index = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(index, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "smsMgr"), "tableData", context, parentScope), "length", context, parentScope)); index = OptRuntime.wrapDouble(ScriptRuntime.toNumber(index) + 1.0D)) {
         Boolean isCheck;
         // Rows are compared by displayName, not by identity. For rows A, B, C and a click on B,
         // the passes give false, true, false.
         if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "row", context, parentScope), "displayName", context, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "smsMgr"), "tableData", context, parentScope), index, context, parentScope), "displayName", context, parentScope))) {
            isCheck = Boolean.FALSE;
         } else {
            isCheck = Boolean.TRUE;
         }

         // Exactly the rows whose name equals the clicked one are checked, and all other rows are
         // unchecked.
         ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "smsMgr"), "tableData", context, parentScope), index, context, parentScope), "hasCheck", isCheck, context);
         // Selected rows get #f1f1f1 and the rest go back to transparent.
         ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "smsMgr"), "tableData", context, parentScope), index, context, parentScope), "backgroundColor", ScriptRuntime.toBoolean(isCheck) ? "#f1f1f1" : "transparent", context);
         // The label colour is the inverse of the background: dark on a selected row, light on the
         // others, so the text stays visible.
         ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "smsMgr"), "tableData", context, parentScope), index, context, parentScope), "children", context, parentScope), OptRuntime.zeroObj, context, parentScope), "color", ScriptRuntime.toBoolean(isCheck) ? "#003b6d" : "#f1f1f1", context);
      }

      // Assigning tableData back to data makes the table use the updated row objects.
      ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "smsMgr"), "tbl", context, parentScope), "data", ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "smsMgr"), "tableData", context, parentScope), context);
      // The name is saved as a property; onSendClick reads it back from there, not from smsMgr.
      OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "App", context, parentScope), "Properties", context, parentScope), "setString", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "SelectedCountryName", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "row", context, parentScope), "displayName", context, parentScope), context, parentScope);
      OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "App", context, parentScope), "Properties", context, parentScope), "setString", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "SelectedCountryCode", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "row", context, parentScope), "value", context, parentScope), context, parentScope);
      // Click handlers return undefined.
      return Undefined.instance;
   }

   /**
    * Index 3 body, the send button handler. It checks in order for a picked number, a saved
    * country code and network state, then normalises the first number and sends a GET request.
    * Each failed check shows one alert from css.json[0].
    */
   private static Object onSendClick(main_window_sendSms function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
      ScriptRuntime.enterActivationFunction(context, activation);

      try {
         // Shared empty array used to reset mobiles below.
         Object[] emptyArgs = ScriptRuntime.emptyArgs;
         // Loose equality against 0 on mobiles.length. Any picked number passes, and an empty list
         // goes to the InvalidContact branch.
         if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "mobiles", context, activation), "length", context, activation), OptRuntime.zeroObj)) {
            // Both properties are read again here because onTableClick only writes them to app
            // properties and never updates the smsMgr copies.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "SelectedCountryCode", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "SelectedCountryCode", null, context, activation), context);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "SelectedCountryName", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "SelectedCountryName", null, context, activation), context);
            // The code decides the branch. A saved name with no code still counts as "no country".
            Object countryCode = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "SelectedCountryCode", context, activation);
            // getString with a null default makes this true when no country has been picked yet.
            if(countryCode == null || countryCode == Undefined.instance) {
               // Message key CountryNull from css.json[0]; the shared dialog is reused.
               ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "alertDialog", context, activation), "message", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "css"), "json", context, activation), OptRuntime.zeroObj, context, activation), "CountryNull", context, activation), context);
               OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "alertDialog", context, activation), "show", context, activation);
            } else if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "Network", context, activation), "online", context))) {
               ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "alertDialog", context, activation), "message", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "css"), "json", context, activation), OptRuntime.zeroObj, context, activation), "NoConnect", context, activation), context);
               OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "alertDialog", context, activation), "show", context, activation);
            } else {
               // Only the first picked number is sent, even when the contact had several.
               ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "phone"), ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "mobiles", context, activation), OptRuntime.zeroObj, context, activation), context, activation, "phone");
               // drop a leading trunk prefix
               if(ScriptRuntime.eq(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "phone"), OptRuntime.zeroObj, context, activation), "0")) {
                  // Example: "07700900123" becomes "7700900123" before the country code is added.
                  ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "phone"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "phone"), "substring", context, activation), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, activation), context, activation, "phone");
               }

               // prepend the selected country code unless the number is already international
               if(!ScriptRuntime.eq(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "phone"), OptRuntime.zeroObj, context, activation), "+")) {
                  // Example with code "44": "7700900123" becomes "+447700900123". A number that
                  // already began with "+" is left as it is.
                  ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "phone"), ScriptRuntime.add(ScriptRuntime.add("+", ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "SelectedCountryCode", context, activation)), ScriptRuntime.name(context, activation, "phone"), context), context, activation, "phone");
               }

               // This extra step runs only for the exact saved name "USA (1)".
               if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "SelectedCountryName", context, activation), "USA (1)")) {
                  // indexOf returns -1 when "+11" is absent, so the comparison below means "found
                  // anywhere".
                  Object prefixIndex = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "phone"), "indexOf", context, activation), ScriptRuntime.lastStoredScriptable(context), "+11", context, activation);
                  if(ScriptRuntime.cmp_LT(OptRuntime.minusOneObj, prefixIndex)) {
                     // A string pattern replaces only the first match. Example: picked
                     // "15551234567" with code "1" becomes "+115551234567" and then
                     // "+15551234567".
                     ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "phone"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "phone"), "replace", context, activation), ScriptRuntime.lastStoredScriptable(context), "+11", "+1", context, activation), context, activation, "phone");
                  }
               }

               // A new HTTP client is made for each send.
               ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "xhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "Network", context, activation), "createHTTPClient", context, activation), context, activation, "xhr");
               Object xhr = ScriptRuntime.name(context, activation, "xhr");
               // Index 4 is the success callback and index 5 the error callback. Both are created
               // in this call's activation, so their names resolve through it to the top-level
               // scope.
               main_window_sendSms onload = new main_window_sendSms(activation, context, 4);
               onload._parent = function._parent;
               ScriptRuntime.setObjectProp(xhr, "onload", onload, context);
               // The client is looked up by name a second time to attach onerror.
               Object xhrForError = ScriptRuntime.name(context, activation, "xhr");
               main_window_sendSms onerror = new main_window_sendSms(activation, context, 5);
               onerror._parent = function._parent;
               ScriptRuntime.setObjectProp(xhrForError, "onerror", onerror, context);
               // mobiles is cleared before sending, so a second tap without picking a contact
               // again goes to the InvalidContact branch.
               ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "mobiles", OptRuntime.newArrayLiteral(emptyArgs, null, 0, context, activation), context);
               // Query order: phone, receiver, country, country_code, app_id, app_name,
               // app_version, appended to Ti.App.site. The phone, firstName and country name go
               // through encodeURIComponent, so a '+' or a space reaches the server as it is.
               OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "xhr"), "open", context, activation), ScriptRuntime.lastStoredScriptable(context), "GET", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "App", context, activation), "site", context, activation), "/Handlers/share_global.ashx?phone="), OptRuntime.callName(new Object[]{ScriptRuntime.name(context, activation, "phone")}, "encodeURIComponent", context, activation), context), "&receiver="), OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "firstName", context, activation)}, "encodeURIComponent", context, activation), context), "&country="), OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "SelectedCountryName", context, activation)}, "encodeURIComponent", context, activation), context), "&country_code="), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "SelectedCountryCode", context, activation), context), "&app_id="), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "App", context, activation), "appId", context, activation), context), "&app_name="), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "App", context, activation), "appName", context, activation), context), "&app_version="), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "App", context, activation), "appVersion", context, activation), context), context, activation);
               // send is not waited on; the result reaches the user only through onload or
               // onerror.
               OptRuntime.callProp0(ScriptRuntime.name(context, activation, "xhr"), "send", context, activation);
            }
         } else {
            // The empty-list branch shows InvalidContact and then reopens the picker.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "alertDialog", context, activation), "message", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "css"), "json", context, activation), OptRuntime.zeroObj, context, activation), "InvalidContact", context, activation), context);
            OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "alertDialog", context, activation), "show", context, activation);
            // showContacts is resolved by name through the activation to the top-level function.
            OptRuntime.callName0("showContacts", context, activation);
         }

         return Undefined.instance;
      } finally {
         ScriptRuntime.exitActivationFunction(context);
      }
   }

   /**
    * Index 4 body, run as xhr.onload. The receiver thisObj is the HTTP client, whose responseText
    * holds the server reply.
    */
   private static Object onXhrLoad(main_window_sendSms function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
      ScriptRuntime.enterActivationFunction(context, activation);

      try {
         // The reply must be JSON. A parse error is not caught here and leaves through the finally
         // block before any alert.
         ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "responseText"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "JSON"), "parse", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(thisObj, "responseText", context), context, activation), context, activation, "responseText");
         // Only the desc field of the parsed reply is shown, in the shared alert dialog.
         ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "alertDialog", context, activation), "message", ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "responseText"), "desc", context, activation), context);
         OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "alertDialog", context, activation), "show", context, activation);
         return Undefined.instance;
      } finally {
         ScriptRuntime.exitActivationFunction(context);
      }
   }

   /**
    * Index 5 body, run as xhr.onerror. It needs no activation because it declares no variables,
    * and it resolves names through the parent scope.
    */
   private static Object onXhrError(main_window_sendSms function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable parentScope = function.getParentScope();
      // Sets the shared dialog's message to css.json[0].SendError and shows it; the error argument
      // is not read.
      ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "smsMgr"), "alertDialog", context, parentScope), "message", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "css"), "json", context, parentScope), OptRuntime.zeroObj, context, parentScope), "SendError", context, parentScope), context);
      OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "smsMgr"), "alertDialog", context, parentScope), "show", context, parentScope);
      return Undefined.instance;
   }

   /**
    * Index 6 body. It opens the platform contact picker with a selectedPerson callback and stores
    * the call's result in a local variable named contacts.
    */
   private static Object onShowContacts(main_window_sendSms function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
      ScriptRuntime.enterActivationFunction(context, activation);

      try {
         // The contacts binding is resolved before the call so the result can be stored there
         // afterwards.
         Scriptable contactsScope = ScriptRuntime.bind(context, activation, "contacts");
         // Ti.Contacts.showContacts and its receiver are taken as a pair for the call below.
         Callable showContacts = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "Contacts", context, activation), "showContacts", context, activation);
         Scriptable contactsThis = ScriptRuntime.lastStoredScriptable(context);
         // The options object has one key, selectedPerson.
         Object[] optionNames = {"selectedPerson"};
         Object[] optionValues = new Object[1];
         // Index 7 is onContactSelected. It is created in this activation, and its constructor
         // compiles or reuses the digit-filter pattern.
         main_window_sendSms selectedPerson = new main_window_sendSms(activation, context, 7);
         selectedPerson._parent = function._parent;
         optionValues[0] = selectedPerson;
         // Passes the options literal to showContacts; the picked person arrives later through the
         // callback.
         ScriptRuntime.setName(contactsScope, OptRuntime.call1(showContacts, contactsThis, ScriptRuntime.newObjectLiteral(optionNames, optionValues, new int[]{0}, context, activation), context, activation), context, activation, "contacts");
         return Undefined.instance;
      } finally {
         ScriptRuntime.exitActivationFunction(context);
      }
   }

   /**
    * Index 7 body. It reads the callback argument e, declared as its single parameter, walks every
    * phone entry of e.person, cleans each one, and keeps those with at least 9 characters in
    * smsMgr.mobiles.
    */
   private static Object onContactSelected(main_window_sendSms function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
      ScriptRuntime.enterActivationFunction(context, activation);

      try {
         // mobiles is reset first, so each pick replaces the earlier list instead of adding to it.
         ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "mobiles", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, activation), context);
         // Mode 0 of enumInit gives for-in key enumeration over e.person.phone. Each key is then
         // used to fetch that property's list.
         Object propertyEnum = ScriptRuntime.enumInit(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "e"), "person", context, activation), "phone", context, activation), context, 0);

         // Outer loop: one pass per key of the phone object.
         while(ScriptRuntime.toBoolean(ScriptRuntime.enumNext(propertyEnum))) {
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "property"), ScriptRuntime.enumId(propertyEnum, context), context, activation, "property");
            // Inner for-in over the value stored under that key. item is its key or index, not the
            // number itself.
            Object itemEnum = ScriptRuntime.enumInit(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "e"), "person", context, activation), "phone", context, activation), ScriptRuntime.name(context, activation, "property"), context, activation), context, 0);

            while(ScriptRuntime.toBoolean(ScriptRuntime.enumNext(itemEnum))) {
               // The number string is fetched again below as e.person.phone[property][item].
               ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "item"), ScriptRuntime.enumId(itemEnum, context), context, activation, "item");

               try {
                  // strip everything except digits and '+'
                  ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "phone"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "e"), "person", context, activation), "phone", context, activation), ScriptRuntime.name(context, activation, "property"), context, activation), ScriptRuntime.name(context, activation, "item"), context, activation), "replace", context, activation), ScriptRuntime.lastStoredScriptable(context), function._regexps[0], "", context, activation), context, activation, "phone");
                  // Length of the cleaned string, with only digits and '+' left.
                  Object phoneLength = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "phone"), "length", context, activation);
                  // At least 9 characters are needed. "(020) 7946-0958" cleans to "02079460958"
                  // (11) and is kept; "123-45" cleans to "12345" (5) and is dropped.
                  if(ScriptRuntime.cmp_LE(nineObj, phoneLength)) {
                     // firstName is overwritten for each kept number; all of them come from the
                     // same person.
                     ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "firstName", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "e"), "person", context, activation), "firstName", context, activation), context);
                     OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "smsMgr"), "mobiles", context, activation), "push", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "phone"), context, activation);
                  }
               } catch (JavaScriptException | EvaluatorException | EcmaError e) {
                  // One bad item, such as a value without a replace method that raises a
                  // TypeError, is caught and the loop goes on. leaveWith returns the catch scope's
                  // parent, so activation stays this call's scope.
                  activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "ex", context, activation), context, activation));
               }
            }
         }

         return Undefined.instance;
      } finally {
         ScriptRuntime.exitActivationFunction(context);
      }
   }

   /**
    * Index 8 body, the window open listener. Its only effect is to open the contact picker.
    */
   private static Object onWinOpen(main_window_sendSms function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable parentScope = function.getParentScope();
      Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
      // showContacts is resolved by name in the top-level scope, where runScript stored it.
      OptRuntime.callName0("showContacts", context, parentScope);
      return Undefined.instance;
   }

   /**
    * Declared parameter count per body: 1 for the click, send, contact-selected and window-open
    * handlers, and 0 for the others, including the top-level script.
    */
   public int getParamCount() {
      switch(this._index) {
      case 2:
         return 1;
      case 3:
         return 1;
      case 7:
         return 1;
      case 8:
         return 1;
      default:
         return 0;
      }
   }

   /**
    * Parameters plus local variables per body; Rhino uses this count with getParamOrVarName to
    * build activations. The default of 4 covers the top-level variables smsMgr, i, row and
    * showContacts.
    */
   public int getParamAndVarCount() {
      switch(this._index) {
      case 1:
         return 0;
      case 2:
         return 3;
      case 3:
         return 3;
      case 4:
         return 1;
      case 5:
         return 0;
      case 6:
         return 1;
      case 7:
         return 2;
      case 8:
         return 1;
      default:
         return 4;
      }
   }

   /**
    * Maps a slot index to a name for the current body; slot 0 is the parameter where one exists.
    * For index 2, slot 0 is e, 1 is i and 2 is isCheck.
    */
   public String getParamOrVarName(int index) {
      switch(this._index) {
      case 1:
         return null;
      case 2:
         // Index 2 names its slots e, i and isCheck.
         switch(index) {
         case 1:
            return "i";
         case 2:
            return "isCheck";
         default:
            return "e";
         }
      case 3:
         switch(index) {
         case 1:
            return "phone";
         case 2:
            return "xhr";
         default:
            return "e";
         }
      case 4:
         return "responseText";
      case 5:
         return null;
      case 6:
         return "contacts";
      case 7:
         switch(index) {
         case 1:
            return "phone";
         default:
            return "e";
         }
      case 8:
         return "e";
      default:
         // The top-level script's four variables, in slot order.
         switch(index) {
         case 1:
            return "i";
         case 2:
            return "row";
         case 3:
            return "showContacts";
         default:
            return "smsMgr";
         }
      }
   }

   /**
    * Every slot of every body reports false, so no parameter or variable is treated as const.
    */
   public boolean getParamOrVarConst(int index) {
      switch(this._index) {
      case 1:
         return false;
      case 2:
         switch(index) {
         case 0:
            return false;
         case 1:
            return false;
         case 2:
            return false;
         default:
            return false;
         }
      case 3:
         switch(index) {
         case 0:
            return false;
         case 1:
            return false;
         case 2:
            return false;
         default:
            return false;
         }
      case 4:
         switch(index) {
         case 0:
            return false;
         default:
            return false;
         }
      case 5:
         return false;
      case 6:
         switch(index) {
         case 0:
            return false;
         default:
            return false;
         }
      case 7:
         switch(index) {
         case 0:
            return false;
         case 1:
            return false;
         default:
            return false;
         }
      case 8:
         switch(index) {
         case 0:
            return false;
         default:
            return false;
         }
      default:
         switch(index) {
         case 0:
            return false;
         case 1:
            return false;
         case 2:
            return false;
         case 3:
            return false;
         default:
            return false;
         }
      }
   }

   /**
    * Every body reports an empty name, so all functions here are treated as anonymous.
    */
   public String getFunctionName() {
      switch(this._index) {
      case 1:
         return "";
      case 2:
         return "";
      case 3:
         return "";
      case 4:
         return "";
      case 5:
         return "";
      case 6:
         return "";
      case 7:
         return "";
      case 8:
         return "";
      default:
         return "";
      }
   }

   /**
    * 0 equals Rhino's Context.VERSION_DEFAULT.
    */
   public int getLanguageVersion() {
      return 0;
   }

   /**
    * Each initFunctionN calls initScriptFunction, which sets up the function's parent scope and
    * prototype before use. Only index 7 does more.
    */
   private final void initFunction1(Context context, Scriptable scope) {
      initScriptFunction(context, scope);
   }

   private final void initFunction2(Context context, Scriptable scope) {
      initScriptFunction(context, scope);
   }

   private final void initFunction3(Context context, Scriptable scope) {
      initScriptFunction(context, scope);
   }

   private final void initFunction4(Context context, Scriptable scope) {
      initScriptFunction(context, scope);
   }

   private final void initFunction5(Context context, Scriptable scope) {
      initScriptFunction(context, scope);
   }

   private final void initFunction6(Context context, Scriptable scope) {
      initScriptFunction(context, scope);
   }

   /**
    * Index 7 also prepares the character filter used in onContactSelected.
    */
   private final void initFunction7(Context context, Scriptable scope) {
      initScriptFunction(context, scope);
      // Gets the context's RegExp support; it must be present before compiling.
      RegExpProxy proxy = ScriptRuntime.checkRegExpProxy(context);
      // Compiled once per class under the class lock, so concurrent construction cannot compile
      // the pattern twice.
      synchronized(main_window_sendSms.class) {
         if(_regexInitDone == false) {
            _compiledRegex = proxy.compileRegExp(context, "([^0-9+]*)", "gi");
            _regexInitDone = true;
         }
      }

      // Each instance wraps the shared compiled pattern into a RegExp object bound to its own
      // scope; element 0 is the only pattern.
      Object[] regexps = new Object[]{proxy.wrapRegExp(context, scope, _compiledRegex)};
      this._regexps = regexps;
   }

   private final void initFunction8(Context context, Scriptable scope) {
      initScriptFunction(context, scope);
   }

   /**
    * The no-argument form creates the top-level script (index 0) without scope setup. main and
    * exec use it, and Rhino later initialises it through initScript.
    */
   public main_window_sendSms() {
      this._index = 0;
   }

   /**
    * Creates a nested handler for the given index and runs the matching initFunction. Index 1 and
    * any unlisted value use initFunction1.
    */
   public main_window_sendSms(Scriptable scope, Context context, int index) {
      this._index = index;
      // Each case returns right after its own init, so only one initFunction runs.
      switch(index) {
      case 2:
         this.initFunction2(context, scope);
         return;
      case 3:
         this.initFunction3(context, scope);
         return;
      case 4:
         this.initFunction4(context, scope);
         return;
      case 5:
         this.initFunction5(context, scope);
         return;
      case 6:
         this.initFunction6(context, scope);
         return;
      case 7:
         this.initFunction7(context, scope);
         return;
      case 8:
         this.initFunction8(context, scope);
         return;
      default:
         this.initFunction1(context, scope);
      }
   }

   /**
    * Hands a new top-level instance to the Titanium runner with the command-line arguments.
    */
   public static void main(String[] args) {
      TiScriptRunner.main(new main_window_sendSms(), args);
   }

   /**
    * Script entry point: runs the top-level body with scope as both scope and this, and with null
    * args.
    */
   public final Object exec(Context context, Scriptable scope) {
      return this.call(context, scope, scope, (Object[])null);
   }

   /**
    * Central dispatcher. Without an active top call, Rhino's doTopCall sets one up and calls this
    * again. Once inside, _index selects the body.
    */
   public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
      // The nested conditional checks 1 through 8 in order; index 0 and any other value run the
      // top-level script.
      return !ScriptRuntime.hasTopCall(context)?ScriptRuntime.doTopCall(this, context, scope, thisObj, args):(this._index == 1?loadCountries(this, context, scope, thisObj, args):(this._index == 2?onTableClick(this, context, scope, thisObj, args):(this._index == 3?onSendClick(this, context, scope, thisObj, args):(this._index == 4?onXhrLoad(this, context, scope, thisObj, args):(this._index == 5?onXhrError(this, context, scope, thisObj, args):(this._index == 6?onShowContacts(this, context, scope, thisObj, args):(this._index == 7?onContactSelected(this, context, scope, thisObj, args):(this._index == 8?onWinOpen(this, context, scope, thisObj, args):runScript(this, context, scope, thisObj, args)))))))));
   }
}
