/*
 * Builds a JavaScript object named cssAbout with a nested Class object, then fills Class with
 * numeric positions, sizes and font descriptor objects for one of three layouts. The layout is
 * chosen by Ti.Platform.osname and, on Android, also by
 * Titanium.Platform.displayCaps.platformHeight. The class is a Rhino NativeFunction that is also a
 * Script, and both exec and call funnel into the static runScript, which does all the work against
 * the scope it is given. Before any assignment, initScript declares the single variable cssAbout
 * that the metadata getters report, so the later bind and name lookups find it. The script's
 * result is whatever the final topTable assignment yields.
 */
package com.ALTERIO.phrasebook.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Every run writes into the scope passed to exec or call, so separate scopes receive separate
 * cssAbout objects while sharing the same static Integer boxes for the numbers.
 */
public class css_aboutStyle extends NativeFunction
    implements Script
{

    // Fills cssAbout.Class with layout values for iPad, Android (by screen height) and other platforms.
    private static Object runScript(css_aboutStyle script, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // This call must come first. It declares, in the scope, the variables named by
        // getParamAndVarCount and getParamOrVarName, which here is only cssAbout, and the bind on
        // the next line depends on that declaration.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // bind locates the scope object holding the cssAbout declaration, and setName stores a new
        // empty object literal there, so a rerun replaces the previous cssAbout and all of its
        // Class values.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "cssAbout"), ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope), cx, scope, "cssAbout");
        // Class starts empty. Every later write looks up cssAbout and then Class again by name
        // instead of holding a reference, so all three branches below write into this same object
        // as long as nothing reassigns cssAbout during the run.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope), cx);
        // Ti is resolved by name in the scope. If no Ti is defined, ScriptRuntime.name throws a
        // ReferenceError, leaving only the empty Class from the lines above.
        Object platform = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope);
        // ScriptRuntime.eq applies JavaScript loose equality, so only an osname equal to the
        // string ipad takes the else branch at the bottom. Every other value, including undefined,
        // enters this block.
        if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(platform, "osname", cx, scope), "ipad"))
        {
            // osname is read again through a second Ti.Platform lookup instead of reusing
            // platform. The string android selects the else block with the height test, and
            // anything else gets the fixed layout directly below.
            Object osname = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope);
            if(!ScriptRuntime.eq(osname, "android"))
            {
                // This is the layout for platforms that are neither ipad nor android. top is
                // OptRuntime.zeroObj, a shared boxed zero, label1 is 330, and label2 to label6 get
                // increasingly negative values from -65 down to -330.
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "top", OptRuntime.zeroObj, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label1", value330, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label2", valueNeg65, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label3", valueNeg150, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label4", valueNeg200, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label5", valueNeg270, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label6", valueNeg330, cx);
                // btn4 and btn5 are 265 and 300 here, 35 apart. Both Android layouts keep the same
                // gap of 35 (325/360 and 380/415), while the iPad layout uses 690/770, a gap of
                // 80.
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn4", value265, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn5", value300, cx);
                // Each font entry is a new object literal whose property names and values pair up
                // by array index. The int array of zeros marks every property as an ordinary
                // value, so the three arrays must always have the same length.
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontLarge", ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize", "fontFamily"
                }, new Object[] {
                    value20, "Tahoma"
                }, new int[] {
                    0, 0
                }, cx, scope), cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontSmall", ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize", "fontFamily"
                }, new Object[] {
                    value16, "Tahoma"
                }, new int[] {
                    0, 0
                }, cx, scope), cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontSmaller", ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize", "fontFamily"
                }, new Object[] {
                    value14, "Tahoma"
                }, new int[] {
                    0, 0
                }, cx, scope), cx);
                // fontMPsmall, fontMPsmaller and fontMPB use Myriad Pro instead of Tahoma. fontMPB
                // adds a third pair, fontWeight bold, which is why its arrays have three entries.
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmall", ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize", "fontFamily"
                }, new Object[] {
                    value15, "Myriad Pro"
                }, new int[] {
                    0, 0
                }, cx, scope), cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmaller", ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize", "fontFamily"
                }, new Object[] {
                    value14, "Myriad Pro"
                }, new int[] {
                    0, 0
                }, cx, scope), cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPB", ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize", "fontFamily", "fontWeight"
                }, new Object[] {
                    value15, "Myriad Pro", "bold"
                }, new int[] {
                    0, 0, 0
                }, cx, scope), cx);
                // This layout uses a button width of 210 and height of 27, a logo of 201 by 35
                // with logoTop 10, and a fontMPB size of 15 set above.
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnWidth", value210, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnHeight", value27, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoHeight", value35, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoWidth", value201, cx);
                ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoTop", value10, cx);
                // setObjectProp returns the value it stored, so this layout ends with a script
                // result of 5, the topTable value. All three layouts end the same way.
                return ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "topTable", value5, cx);
            } else
            {
                // On Android the height is read through the Titanium global, which is a separate
                // name from the Ti used above, so both names must resolve in the scope or a
                // ReferenceError is thrown here.
                Object platformHeight = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "displayCaps", cx, scope), "platformHeight", cx, scope);
                // cmp_LT(480, height) is true only when the height is numerically above 480. A
                // height of 480 or less, such as 480 itself or 320, enters this block, and a
                // height of 800 goes to the else. An undefined or non-numeric height converts to
                // NaN, which makes the comparison false, so it also lands here.
                if(!ScriptRuntime.cmp_LT(value480, platformHeight))
                {
                    // In the Android layout for heights up to 480, label1 is 390 and label2 to
                    // label6 are positive (50, 105, 70, 35, 5), unlike the negative values of the
                    // other two layouts.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "top", OptRuntime.zeroObj, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label1", value390, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label2", value50, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label3", value105, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label4", value70, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label5", value35, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label6", value5, cx);
                    // btn4 325 and btn5 360 are two of the four values that differ from the layout
                    // for taller Android screens, which uses 380 and 415.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn4", value325, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn5", value360, cx);
                    // Font sizes here are 22, 17 and 16 for the Tahoma sets and 14 for all three
                    // Myriad Pro sets. The taller Android layout differs only in fontMPsmall,
                    // which is 17 there.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontLarge", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value22, "Tahoma"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontSmall", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value17, "Tahoma"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontSmaller", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value16, "Tahoma"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmall", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value14, "Myriad Pro"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmaller", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value14, "Myriad Pro"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    // fontMPB is 14 in both Android layouts, 15 in the default layout and 32 on
                    // iPad.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPB", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily", "fontWeight"
                    }, new Object[] {
                        value14, "Myriad Pro", "bold"
                    }, new int[] {
                        0, 0, 0
                    }, cx, scope), cx);
                    // btnWidth 215 is the last difference from the taller Android layout, which
                    // uses 219. btnHeight, the logo size, logoTop and topTable match it exactly.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnWidth", value215, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnHeight", value27, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoHeight", value35, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoWidth", value201, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoTop", value10, cx);
                    return ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "topTable", value5, cx);
                } else
                {
                    // This is the Android layout for heights above 480, such as 800. Everything
                    // except btn4, btn5, fontMPsmall and btnWidth repeats the values of the
                    // shorter-screen block, so a change meant for both Android sizes must be made
                    // in both blocks.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "top", OptRuntime.zeroObj, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label1", value390, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label2", value50, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label3", value105, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label4", value70, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label5", value35, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label6", value5, cx);
                    // btn4 380 and btn5 415 are each 55 greater than the shorter-screen Android
                    // values of 325 and 360.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn4", value380, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn5", value415, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontLarge", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value22, "Tahoma"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontSmall", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value17, "Tahoma"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontSmaller", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value16, "Tahoma"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    // fontMPsmall is 17 here, compared with 14 on Android screens of height 480 or
                    // less.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmall", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value17, "Myriad Pro"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmaller", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily"
                    }, new Object[] {
                        value14, "Myriad Pro"
                    }, new int[] {
                        0, 0
                    }, cx, scope), cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPB", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontFamily", "fontWeight"
                    }, new Object[] {
                        value14, "Myriad Pro", "bold"
                    }, new int[] {
                        0, 0, 0
                    }, cx, scope), cx);
                    // btnWidth is 219 here, compared with 215 on shorter Android screens. The
                    // remaining sizes below are identical in both Android blocks.
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnWidth", value219, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnHeight", value27, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoHeight", value35, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoWidth", value201, cx);
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoTop", value10, cx);
                    return ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "topTable", value5, cx);
                }
            }
        } else
        {
            // In the iPad layout, top is 500 instead of zero, label1 is 820, and label2 to label6
            // run from -120 down to -840.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "top", value500, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label1", value820, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label2", valueNeg120, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label3", valueNeg380, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label4", valueNeg540, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label5", valueNeg710, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "label6", valueNeg840, cx);
            // btn4 690 and btn5 770 are 80 apart, compared with 35 in every other layout.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn4", value690, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btn5", value770, cx);
            // Font sizes on iPad are 44, 40 and 35 for the Tahoma sets and 39, 35 and 32 for the
            // Myriad Pro sets. The family names and the bold weight are the same as in the other
            // layouts.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontLarge", ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize", "fontFamily"
            }, new Object[] {
                value44, "Tahoma"
            }, new int[] {
                0, 0
            }, cx, scope), cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontSmall", ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize", "fontFamily"
            }, new Object[] {
                value40, "Tahoma"
            }, new int[] {
                0, 0
            }, cx, scope), cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontSmaller", ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize", "fontFamily"
            }, new Object[] {
                value35, "Tahoma"
            }, new int[] {
                0, 0
            }, cx, scope), cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmall", ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize", "fontFamily"
            }, new Object[] {
                value39, "Myriad Pro"
            }, new int[] {
                0, 0
            }, cx, scope), cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPsmaller", ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize", "fontFamily"
            }, new Object[] {
                value35, "Myriad Pro"
            }, new int[] {
                0, 0
            }, cx, scope), cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "fontMPB", ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize", "fontFamily", "fontWeight"
            }, new Object[] {
                value32, "Myriad Pro", "bold"
            }, new int[] {
                0, 0, 0
            }, cx, scope), cx);
            // btnWidth reuses value500, the same box as top. btnHeight is 50 and the logo is 437
            // by 72 with logoTop 20.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnWidth", value500, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "btnHeight", value50, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoHeight", value72, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoWidth", value437, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "logoTop", value20, cx);
            // topTable is 5 on iPad as on every other platform, and the value returned by this
            // assignment is again the script result.
            return ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cssAbout"), "Class", cx, scope), "topTable", value5, cx);
        }
    }

    /**
     * Runs the script on its own by handing a new instance and the command-line arguments to
     * TiScriptRunner.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new css_aboutStyle(), args);
    }

    /**
     * Rhino runs script code inside a top call. If none is active on this Context, doTopCall
     * establishes one and calls back into this method, which then sees hasTopCall true and reaches
     * runScript.
     */
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        return ScriptRuntime.hasTopCall(cx) ? runScript(this, cx, scope, thisObj, args) : ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    }

    /**
     * Entry used when the object is executed as a Script. The scope doubles as this, and no
     * arguments are supplied.
     */
    public final Object exec(Context cx, Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

    public String getFunctionName()
    {
        return "";
    }

    public int getLanguageVersion()
    {
        // 0 is Context.VERSION_DEFAULT, so no specific JavaScript language version is requested.
        return 0;
    }

    public int getParamAndVarCount()
    {
        // Reports one variable and, per getParamCount, no parameters. initScript uses this count
        // together with getParamOrVarName to declare cssAbout, so these methods must be changed
        // together if a variable is added.
        return 1;
    }

    public int getParamCount()
    {
        return 0;
    }

    public boolean getParamOrVarConst(int index)
    {
        // Returning false means the variable is declared as an ordinary var rather than a
        // constant, which lets runScript assign cssAbout.
        return false;
    }

    public String getParamOrVarName(int index)
    {
        // Returns cssAbout for any index, which is correct only because the count reported above
        // is one.
        return "cssAbout";
    }

    /**
     * Each box is created once when the class loads and is shared by every run and every branch.
     * Boxes such as value5, value14, value35 and value500 feed several properties, so changing one
     * field's number changes every property assigned from it.
     */
    private static Integer value500 = new Integer(500);
    private static Integer value820 = new Integer(820);
    private static Integer valueNeg120 = new Integer(-120);
    private static Integer valueNeg380 = new Integer(-380);
    private static Integer valueNeg540 = new Integer(-540);
    private static Integer valueNeg710 = new Integer(-710);
    private static Integer valueNeg840 = new Integer(-840);
    private static Integer value690 = new Integer(690);
    private static Integer value770 = new Integer(770);
    private static Integer value44 = new Integer(44);
    private static Integer value40 = new Integer(40);
    private static Integer value35 = new Integer(35);
    private static Integer value39 = new Integer(39);
    private static Integer value32 = new Integer(32);
    private static Integer value50 = new Integer(50);
    private static Integer value72 = new Integer(72);
    private static Integer value437 = new Integer(437);
    private static Integer value20 = new Integer(20);
    private static Integer value5 = new Integer(5);
    private static Integer value480 = new Integer(480);
    private static Integer value390 = new Integer(390);
    private static Integer value105 = new Integer(105);
    private static Integer value70 = new Integer(70);
    private static Integer value380 = new Integer(380);
    private static Integer value415 = new Integer(415);
    private static Integer value22 = new Integer(22);
    private static Integer value17 = new Integer(17);
    private static Integer value16 = new Integer(16);
    private static Integer value14 = new Integer(14);
    private static Integer value219 = new Integer(219);
    private static Integer value27 = new Integer(27);
    private static Integer value201 = new Integer(201);
    private static Integer value10 = new Integer(10);
    private static Integer value325 = new Integer(325);
    private static Integer value360 = new Integer(360);
    private static Integer value215 = new Integer(215);
    private static Integer value330 = new Integer(330);
    private static Integer valueNeg65 = new Integer(-65);
    private static Integer valueNeg150 = new Integer(-150);
    private static Integer valueNeg200 = new Integer(-200);
    private static Integer valueNeg270 = new Integer(-270);
    private static Integer valueNeg330 = new Integer(-330);
    private static Integer value265 = new Integer(265);
    private static Integer value300 = new Integer(300);
    private static Integer value15 = new Integer(15);
    private static Integer value210 = new Integer(210);
    private css_aboutStyle parentScript;
    private Object savedArgs[];
    private int scriptId;


}
