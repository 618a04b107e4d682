/*
 * Builds the About screen of a Titanium app by driving the Rhino runtime directly, and wires up
 * its click handlers. One class stands for four JavaScript function bodies, chosen by functionId.
 * Id 0 is the top-level script: it includes shared scripts, builds a view of logo, labels, buttons
 * and dialogs under the global "ab", and attaches handlers. Ids 1 to 3 are those handlers, which
 * dial a number, open an email composer or open a site. Handlers share state only through globals
 * looked up in their parent scope, so runScript must run before any of them fires.
 */
package com.ALTERIO.phrasebook.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Implements Script for exec and extends NativeFunction for call, so the same type can run as the
 * top-level script and also serve as each listener that the script registers.
 */
public class main_window_about extends NativeFunction implements Script
{
    /**
     * Boxed so it can go straight into JavaScript object literals; used as borderRadius of the
     * content view and of both buttons.
     */
    private static Integer RADIUS = new Integer(10);

    /**
     * Used as both the left and right margin of the content view.
     */
    private static Integer INSET = new Integer(5);

    /**
     * Horizontal offset shared by label2 (left and right), label4 and label5 (left) and both
     * buttons (right).
     */
    private static Integer OFFSET = new Integer(15);

    /**
     * Body of function id 0. The includes come first, the activity indicator is shown before the
     * widgets are built, and it is hidden by the final statement, whose result is this method's
     * return value.
     */
    private static Object runScript(main_window_about self, Context cx,
                                    Scriptable scope, Scriptable thisObj,
                                    Object[] args)
    {
        // Declares the script's top-level names, such as "ab", on the scope before any statement
        // runs; the false flag marks a normal script rather than an eval.
        ScriptRuntime.initScript(self, thisObj, cx, scope, false);

        // Rebinds "ab" to a fresh empty object on every run; each widget below is stored as a
        // property of it so the handlers can reach them later by name.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ab"),
                              ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int [] { }, cx, scope), cx,
                              scope, "ab");
        // Both includes must run before the rest, because the steps below read the globals css and
        // cssAbout and nothing in this file defines them.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                         scope, "Ti"), "include", cx, scope),
                         ScriptRuntime.lastStoredScriptable(cx), "../main.js", cx, scope);

        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                         scope, "Ti"), "include", cx, scope),
                         ScriptRuntime.lastStoredScriptable(cx), "../css/aboutStyle.js", cx,
                         scope);

        // ab.win is the current window; the indicator and, at the end, the content view are added
        // to it.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "win",
                                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                                scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx);

        // orientationModes gets a one-element array holding only Titanium.UI.PORTRAIT.
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                                scope, "ab"), "win", cx, scope), "orientationModes",
                                    OptRuntime.newArrayLiteral(new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope) }, null, 0, cx, scope), cx);

        // Path is built by string concatenation: with css.Class.image equal to "img/", the result
        // is "img/interface/bg.png".
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                                scope, "ab"), "win", cx, scope), "backgroundImage",
                                    ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                                  scope, "css"), "Class", cx, scope), "image", cx, scope), "interface/bg.png"),
                                    cx);

        // Every text string on this screen is read by key from the first element of css.json; here
        // the key is "About".
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                                scope, "ab"), "win", cx, scope), "title",
                                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "About", cx, scope), cx);

        // The indicator is created before the content so it can be visible while the content is
        // being built.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "actInd",
                                    OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                         scope, "Ti"), "UI", cx, scope), "createActivityIndicator", cx, scope),
                                    cx);

        // eq is JavaScript loose equality; only non-Android platforms read the Ti.UI.iPhone
        // namespace, to set the BIG style.
        if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))
        {
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "actInd", cx, scope), "style", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "iPhone", cx, scope), "ActivityIndicatorStyle", cx, scope), "BIG", cx, scope), cx);
        }

        // getPropFunctionAndThis stores the receiver that lastStoredScriptable returns, so each
        // pair must stay adjacent with no other lookup in between.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "win", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "actInd", cx, scope), cx, scope);

        OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                             scope, "ab"), "actInd", cx, scope), "show", cx, scope);

        // Content view: top comes from cssAbout.Class.topTable but bottom from
        // css.Class.bottomTable; left and right are INSET (5), borderRadius is RADIUS (10) and
        // borderWidth is 1.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view",
                                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                     scope, "Titanium"), "UI", cx, scope), "createView", cx, scope),
                                                     ScriptRuntime.lastStoredScriptable(cx),
                                                     ScriptRuntime.newObjectLiteral(new Object [] { "top", "borderRadius", "borderColor", "borderWidth", "right", "left", "bottom", "backgroundColor" }, new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "topTable", cx, scope), RADIUS, "#F2F2F2", OptRuntime.oneObj, INSET, INSET, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "bottomTable", cx, scope), "transparent" }, new int [] { 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx);

        // On Android the content view also gets the window's background image, built the same way
        // as in the window step.
        if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))
        {
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view", cx, scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "image", cx, scope), "interface/bg.png"), cx);
        }

        // Created once here but configured only inside onEmail, each time its button is clicked.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"),
                                    "emailDialog",
                                    OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                         scope, "Titanium"), "UI", cx, scope), "createEmailDialog", cx, scope),
                                    cx);

        // Logo image path follows the same prefix rule as the background; size and top come from
        // cssAbout.Class.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "logo",
                                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                     scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope),
                                                     ScriptRuntime.lastStoredScriptable(cx),
                                                     ScriptRuntime.newObjectLiteral(new Object [] { "image", "height", "width", "top" }, new Object [] { ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "image", cx, scope), "interface/logo.png"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoHeight", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoWidth", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoTop", cx, scope) }, new int [] { 0, 0, 0, 0 }, cx, scope), cx, scope), cx);

        // Description label, inset by OFFSET (15) on both sides so its text can wrap between them.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "label2", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] { "text", "top", "textAlign", "left", "right", "font", "color" }, new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "AboutDesc", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label2", cx, scope), "left", OFFSET, OFFSET, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmall", cx, scope), "#f1f1f1" }, new int [] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx);

        // Text is the "Email" string plus a colon; if that value is "Email", the label reads
        // "Email:".
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "label4", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] { "text", "textAlign", "bottom", "font", "left", "color" }, new Object [] { ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "Email", cx, scope), ":"), "left", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label4", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPB", cx, scope), OFFSET, "#f1f1f1" }, new int [] { 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx);

        // Same layout as label4, but for the "Site" string; only its bottom value differs, taken
        // from cssAbout.Class.label5.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "label5", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] { "text", "textAlign", "bottom", "font", "left", "color" }, new Object [] { ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "Site", cx, scope), ":"), "left", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label5", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPB", cx, scope), OFFSET, "#f1f1f1" }, new int [] { 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx);

        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "label6", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] { "text", "textAlign", "bottom", "font", "color" }, new Object [] { ScriptRuntime.add("\u00a9 ", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "Rights", cx, scope)), "center", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label6", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmaller", cx, scope), "#f1f1f1" }, new int [] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx);

        // The button title is the address in Ti.App.email itself, the same value onEmail later
        // uses as the recipient.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn4", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] { "title", "top", "right", "width", "height", "font", "borderColor", "borderWidth", "borderRadius", "color" }, new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "email", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn4", cx, scope), OFFSET, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnWidth", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnHeight", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPB", cx, scope), "#F2F2F2", OptRuntime.oneObj, RADIUS, "#f1f1f1" }, new int [] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx);

        // Same styling as btn4; its title is Ti.App.siteView, while onSite opens Ti.App.site.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn5", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] { "title", "top", "right", "width", "height", "font", "borderColor", "borderWidth", "borderRadius", "color" }, new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "siteView", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn5", cx, scope), OFFSET, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnWidth", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnHeight", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPB", cx, scope), "#F2F2F2", OptRuntime.oneObj, RADIUS, "#f1f1f1" }, new int [] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx);

        // Android buttons get a solid background colour; other platforms instead have
        // backgroundImage set to "none".
        if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))
        {
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn4", cx, scope), "backgroundColor", "#232323", cx);

            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn5", cx, scope), "backgroundColor", "#232323", cx);
        }
        else
        {
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn4", cx, scope), "backgroundImage", "none", cx);

            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn5", cx, scope), "backgroundImage", "none", cx);
        }

        // The order of buttonNames matters: onCall compares the clicked index with 1, which is the
        // second entry, "Call"; cancel is also set to 1.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ab"),
                                    "confirmDialog",
                                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                     scope, "Ti"), "UI", cx, scope), "createAlertDialog", cx, scope),
                                                     ScriptRuntime.lastStoredScriptable(cx),
                                                     ScriptRuntime.newObjectLiteral(new Object [] { "buttonNames", "cancel", "message" }, new Object [] { OptRuntime.newArrayLiteral(new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "NotNow", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "Call", cx, scope) }, null, 0, cx, scope), OptRuntime.oneObj, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "CallConfirm", cx, scope) }, new int [] { 0, 0, 0 }, cx, scope), cx, scope), cx);

        // Each click handler is another instance of this class, told apart by its function id.
        Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "confirmDialog", cx, scope), "addEventListener", cx, scope);

        // Receiver for the addEventListener call; it must be read right after
        // getPropFunctionAndThis, before another lookup replaces it.
        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);

        // Id 1 has no init case of its own, so it takes the constructor's default path, which
        // still binds it to this scope.
        main_window_about handler = new main_window_about(scope, cx, 1);

        // Each handler records the script instance that created it, then registers for "click" via
        // call2 with the event name and the handler.
        handler.parentFunction = self;
        OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);

        addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn4", cx, scope), "addEventListener", cx, scope);

        listenerThis = ScriptRuntime.lastStoredScriptable(cx);

        // Id 2 dispatches to onEmail when btn4 is clicked.
        handler = new main_window_about(scope, cx, 2);

        handler.parentFunction = self;
        OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);

        addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn5", cx, scope), "addEventListener", cx, scope);

        listenerThis = ScriptRuntime.lastStoredScriptable(cx);

        // Id 3 dispatches to onSite when btn5 is clicked.
        handler = new main_window_about(scope, cx, 3);

        handler.parentFunction = self;
        OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);

        // Children are added to the view in this order: logo, labels, then buttons.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "logo", cx, scope), cx, scope);

        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "label2", cx, scope), cx, scope);

        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "label4", cx, scope), cx, scope);

        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "label5", cx, scope), cx, scope);

        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "label6", cx, scope), cx, scope);

        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn4", cx, scope), cx, scope);

        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "btn5", cx, scope), cx, scope);

        // The view is attached to the window only after all its children are in place.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "win", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "view", cx, scope), cx, scope);

        // Hides the indicator shown earlier; whatever hide returns becomes the script's result.
        return OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ab"), "actInd", cx, scope), "hide", cx, scope);
    }

    /**
     * Handler for the confirm dialog's click. It reads e.index and only when it loosely equals 1
     * opens "tel:" followed by Ti.App.phoneCall; for phoneCall "123" the URL is "tel:123". Any
     * other index does nothing.
     */
    private static Object onCall(main_window_about self, Context cx,
                                 Scriptable scope, Scriptable thisObj,
                                 Object[] args)
    {
        // Globals are resolved through the scope bound at construction, not the call's scope, so
        // they see the "ab" object that runScript built.
        Scriptable parentScope = self.getParentScope();

        // padArguments fills missing slots with undefined, so args[0] exists even when the
        // listener is invoked with no arguments.
        if(args.length < 1)
        {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object e = args[0];
        Object index = ScriptRuntime.getObjectProp(e, "index", cx, parentScope);
        // Loose equality means both a number 1 and the string "1" match.
        if(ScriptRuntime.eq(index, OptRuntime.oneObj))
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("tel:", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "phoneCall", cx, parentScope)), cx, parentScope);

        // Returns undefined, as a JavaScript function with no return statement would.
        return Undefined.instance;
    }

    /**
     * Handler for btn4. If the email dialog reports it is not supported, it shows a new alert with
     * the "EmailNotConfigure" string. Otherwise it fills in the shared dialog and opens it.
     */
    private static Object onEmail(main_window_about self, Context cx,
                                  Scriptable scope, Scriptable thisObj,
                                  Object[] args)
    {
        Scriptable parentScope = self.getParentScope();

        if(args.length < 1)
        {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object e = args[0];
        Object alert;

        // toBoolean applies JavaScript truthiness, so undefined, 0 or an empty string all take the
        // alert branch.
        if(!ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "ab"), "emailDialog", cx, parentScope), "isSupported", cx, parentScope)))
        {
            // A new alert is created on each such click; it carries only a message, so no button
            // names are set.
            alert = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createAlertDialog", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] { "message" }, new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "css"), "json", cx, parentScope), OptRuntime.zeroObj, cx, parentScope), "EmailNotConfigure", cx, parentScope) }, new int [] { 0 }, cx, parentScope), cx, parentScope);

            OptRuntime.callProp0(alert, "show", cx, parentScope);
        }
        else
        {
            // Subject is built as Contact + " - " + appName; with "Contact" and "Phrasebook" it
            // becomes "Contact - Phrasebook".
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "ab"), "emailDialog", cx, parentScope), "subject", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "css"), "json", cx, parentScope), OptRuntime.zeroObj, cx, parentScope), "Contact", cx, parentScope), " - "), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "appName", cx, parentScope), cx), cx);

            // Recipients are a one-element array holding Ti.App.email.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "ab"), "emailDialog", cx, parentScope), "toRecipients", OptRuntime.newArrayLiteral(new Object [] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "email", cx, parentScope) }, null, 0, cx, parentScope), cx);

            // The same dialog object is reused across clicks; subject and recipients are
            // reassigned before every open.
            OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "ab"), "emailDialog", cx, parentScope), "open", cx, parentScope);
        }

        return Undefined.instance;
    }

    /**
     * Handler for btn5: passes Ti.App.site to Titanium.Platform.openURL as it stands, without
     * checking it first.
     */
    private static Object onSite(main_window_about self, Context cx,
                                 Scriptable scope, Scriptable thisObj,
                                 Object[] args)
    {
        Scriptable parentScope = self.getParentScope();

        if(args.length < 1)
        {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object e = args[0];
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "site", cx, parentScope), cx, parentScope);

        return Undefined.instance;
    }

    /**
     * Used by main; sets id 0 so call runs the top-level script. Unlike the other constructor, it
     * does not call initScriptFunction.
     */
    public main_window_about()
    {
        functionId = 0;
    }

    /**
     * Ids outside 0 to 3 fall to default and act like the top-level script.
     */
    public main_window_about(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        switch(functionId)
        {
        // Id 1 has no case here and falls to default, so the onCall handler is initialised through
        // initCall.
        case 0:
        default:
            initCall(cx, scope);
            break;

        case 2:
            initEmail(cx, scope);
            break;

        case 3:
            initSite(cx, scope);
            break;
        }
    }

    /**
     * initCall, initEmail and initSite all do the same thing: initScriptFunction sets the given
     * scope as this function's parent scope, which the handlers read through getParentScope.
     */
    private final void initCall(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initEmail(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initSite(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Entry point that hands a top-level instance and the command-line arguments to
     * TiScriptRunner.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new main_window_about(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // When no top-level call is active, doTopCall sets one up and calls back into this method,
        // so the switch below always runs inside a top call.
        if(!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        // Dispatch to the body that this instance stands for.
        Object result;
        switch(functionId)
        {
        case 0:
        default:
            result = runScript(this, cx, scope, thisObj, args);
            break;

        case 1:
            result = onCall(this, cx, scope, thisObj, args);
            break;

        case 2:
            result = onEmail(this, cx, scope, thisObj, args);
            break;

        case 3:
            result = onSite(this, cx, scope, thisObj, args);
            break;
        }
        return result;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the script with the scope as its own this and null arguments; runScript does not
        // read args.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // Every id reports an empty function name.
        String s;
        switch(functionId)
        {
        case 0:
        default:
            s = "";
            break;
        }
        return s;
    }

    @Override
    public int getLanguageVersion()
    {
        // Reports 0 for every id.
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        // Reports one slot for every id: "ab" for the script, or "e" for a handler.
        int count;
        switch(functionId)
        {
        case 0:
        default:
            count = 1;
            break;
        }
        return count;
    }

    @Override
    public int getParamCount()
    {
        // The script takes no parameters; each handler takes its event parameter, e.
        int count;
        switch(functionId)
        {
        case 0:
        default:
            count = 0;
            break;

        case 1:
            count = 1;
            break;

        case 2:
            count = 1;
            break;

        case 3:
            count = 1;
            break;
        }
        return count;
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // No parameter or variable is marked const, for any id or index.
        boolean flag;
        switch(functionId)
        {
        case 0:
        default:
            flag = false;
            break;
        }
        return flag;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // The index is ignored; the name depends only on functionId.
        String s;
        switch(functionId)
        {
        case 0:
        default:
            s = "ab";
            break;

        case 1:
            s = "e";
            break;

        case 2:
            s = "e";
            break;

        case 3:
            s = "e";
            break;
        }
        return s;
    }

    /**
     * Selects which body call runs and what the metadata methods report; set only in the
     * constructors.
     */
    private int functionId;

    private Object reserved[];

    /**
     * Set in runScript, for each handler, to the script instance that created it.
     */
    private main_window_about parentFunction;
}
