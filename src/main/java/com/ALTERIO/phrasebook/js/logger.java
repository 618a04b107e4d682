/*
 * Implements a JavaScript Logger object for a Titanium app as a Rhino NativeFunction that also
 * serves as the script, with functionId choosing which body call() runs. Running the script (id 0)
 * builds a global Logger whose getDate, write, logExists, sendLogFile and deleteFile are logger
 * instances with ids 1 to 5. write appends formatted error entries to errorLog.txt in the app data
 * directory, and puts a device header first when the file is new. sendLogFile posts the file's
 * text over HTTP and sets deleteFile as the success handler, so the file goes from created to sent
 * to deleted. Each function finds the file again from Ti.App.dataDir instead of sharing a handle.
 */
package com.ALTERIO.phrasebook.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Each instance stands for one JavaScript function or for the top-level script. functionId is
 * fixed at construction and decides which body call() runs and which names the metadata methods
 * report.
 */
public class logger extends NativeFunction implements Script
{
    // Logger.getDate(): "day/month/year hours:minutes"
    private static Object timestamp(logger function, Context cx, Scriptable parent, Scriptable thisObj, Object[] args)
    {
        // The Date constructor and all method calls resolve against the function's parent scope,
        // not an activation, so the names listed for id 1 in getParamOrVarName are never looked up
        // here.
        Scriptable parentScope = function.getParentScope();
        // new Date() with no arguments captures the current local time once, and every field below
        // is read from this one object, so they agree with each other.
        Scriptable currentTime = ScriptRuntime.newObject(ScriptRuntime.name(cx, parentScope, "Date"), cx, parentScope, ScriptRuntime.emptyArgs);
        Object hours = OptRuntime.callProp0(currentTime, "getHours", cx, parentScope);
        Object minutes = OptRuntime.callProp0(currentTime, "getMinutes", cx, parentScope);
        // getMonth counts from 0, so one is added before any string joins: for March getMonth
        // gives 2 and month becomes 3. Both operands are numbers here, so add sums rather than
        // concatenates.
        Object month = ScriptRuntime.add(OptRuntime.callProp0(currentTime, "getMonth", cx, parentScope), OptRuntime.oneObj, cx);
        Object day = OptRuntime.callProp0(currentTime, "getDate", cx, parentScope);
        Object year = OptRuntime.callProp0(currentTime, "getFullYear", cx, parentScope);
        // The string is built left to right: day plus "/" is already a string, so each later add
        // concatenates. No field is zero-padded, so day 7, month 3, hours 14 and minutes 5 give
        // "7/3/Y 14:5", with Y the full year.
        return ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(day, "/"), month, cx), "/"), year, cx), " "), hours, cx), ":"), minutes, cx);
    }
    
    // Logger.write(msg): appends the error to errorLog.txt in the data directory
    private static Object logError(logger function, Context cx, Scriptable parent, Scriptable thisObj, Object[] args)
    {
        // The activation holds msg, the one parameter, plus the locals logFile and msgDetails,
        // with names taken from getParamOrVarName for id 2. Every name lookup below resolves
        // against it, so renaming an entry there breaks these lookups.
        Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
        // Entering the activation must be paired with exitActivationFunction, which the finally
        // block does on every exit path, including the early returns.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            Object msg = ScriptRuntime.name(cx, activation, "msg");
            // Loose equality with undefined also matches null, so a missing argument, undefined or
            // null ends the call without touching the file.
            if (msg == null || msg == Undefined.instance || ScriptRuntime.eq(ScriptRuntime.name(cx, activation, "msg"), ScriptRuntime.name(cx, activation, "undefined")))
                return Undefined.instance;
            Object message = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "message", cx, activation);
            // Only error-like values with a usable message are logged. A missing message, the
            // string "undefined" or exactly "syntax error" returns early, and so does a plain
            // string argument, since it has no message property.
            if (message == null || message == Undefined.instance || ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "message", cx, activation), ScriptRuntime.name(cx, activation, "undefined")) || ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "message", cx, activation), "undefined") || ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "message", cx, activation), "syntax error"))
                return Undefined.instance;
            // bind finds the activation that declares logFile, and setName stores into it, so the
            // file handle stays local to this call rather than becoming a global.
            Scriptable logFileRef = ScriptRuntime.bind(cx, activation, "logFile");
            // Calls Titanium.Filesystem.getFile(Ti.App.dataDir, "errorLog.txt"). logExists,
            // sendLogFile and deleteFile build the same directory and name, and all four must
            // agree for sending and deleting to reach the file written here.
            Object logFile = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Filesystem", cx, activation), "getFile", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "dataDir", cx, activation), "errorLog.txt", cx, activation);
            ScriptRuntime.setName(logFileRef, logFile, cx, activation, "logFile");
            // The header is written only when the file does not exist yet, and before the entry
            // itself, so each new file begins with one device block followed by appended entries.
            if (!ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "logFile"), "exists", cx, activation)))
            {
                // a new log file starts with the app and device details
                Scriptable msgDetailsRef = ScriptRuntime.bind(cx, activation, "msgDetails");
                // Each field is read from Ti.App or Ti.Platform at write time and joined as
                // "Label: value" lines between two rules of equals signs. A property that is
                // undefined is printed as the text undefined.
                Object msgDetails = ScriptRuntime.add("========================================================================\nTechnical Details\n--------------------------\nAppID: ", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "appId", cx, activation));
                msgDetails = ScriptRuntime.add(msgDetails, "\nAppName: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "appName", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nDisplayName: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "displayName", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nAppVersion: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "appVersion", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nOsName: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "osname", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nOsType: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "ostype", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nVersion: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "version", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nName: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "name", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nModel: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "model", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nProcessorCount: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "processorCount", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nArchitecture: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "architecture", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nIp Address: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "address", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nNetMask: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "netmask", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nAvailableMemory: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "availableMemory", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\nLocale: ");
                msgDetails = ScriptRuntime.add(msgDetails, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "locale", cx, activation), cx);
                msgDetails = ScriptRuntime.add(msgDetails, "\n========================================================================\n");
                ScriptRuntime.setName(msgDetailsRef, msgDetails, cx, activation, "msgDetails");
                // This write passes no append flag, unlike the entry write below. It also sits
                // outside the try, so an error thrown here propagates to the caller.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "logFile"), "write", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "msgDetails"), cx, activation);
            }
            // The catches below cover errors raised by the alert or by the entry write, so such a
            // failure does not reach the code that reported the original error.
            try
            {
                // on emulators and simulators the error is also shown in an alert
                if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Platform", cx, activation), "model", cx, activation), "google_sdk") || ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Platform", cx, activation), "model", cx, activation), "sdk") || ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Platform", cx, activation), "model", cx, activation), "Simulator"))
                {
                    // The alert text matches the entry written below: "ERROR! " with
                    // this.getDate(), then Line, SourceURL, Name and Message from msg, closed by a
                    // dashed rule. getDate is called on thisObj, so write must be invoked as
                    // Logger.write for the timestamp to resolve.
                    OptRuntime.callName(new Object[] {ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("\nERROR! ", OptRuntime.callProp0(thisObj, "getDate", cx, activation)), "\nLine: "), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "line", cx, activation), cx), "\nSourceURL: "), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "sourceURL", cx, activation), cx), "\nName: "), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "name", cx, activation), cx), "\nMessage: "), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "message", cx, activation), cx), "\n----------------------------------------------------\n"), Boolean.TRUE}, "alert", cx, activation);
                }
                // write(entry, true): the true flag appends to the file, so earlier entries and
                // the header survive. The entry text is built again here rather than shared with
                // the alert, so a format change must be made in both places.
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "logFile"), "write", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("\nERROR! ", OptRuntime.callProp0(thisObj, "getDate", cx, activation)), "\nLine: "), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "line", cx, activation), cx), "\nSourceURL: "), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "sourceURL", cx, activation), cx), "\nName: "), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "name", cx, activation), cx), "\nMessage: "), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "msg"), "message", cx, activation), cx), "\n----------------------------------------------------\n"), Boolean.TRUE, cx, activation);
            }
            catch (JavaScriptException ex)
            {
                // Each catch opens the catch scope with the exception bound as ex and leaves it at
                // once. The error is discarded and execution goes on to clear logFile and return
                // undefined.
                activation = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "ex", cx, activation), cx, activation);
                activation = ScriptRuntime.leaveWith(activation);
            }
            catch (EvaluatorException ex)
            {
                // Same discard handling, for errors raised while evaluating script code.
                activation = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "ex", cx, activation), cx, activation);
                activation = ScriptRuntime.leaveWith(activation);
            }
            catch (EcmaError ex)
            {
                // Same discard handling, for built-in JavaScript errors such as a TypeError from
                // calling a missing method.
                activation = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "ex", cx, activation), cx, activation);
                activation = ScriptRuntime.leaveWith(activation);
            }
            // Clearing logFile drops the file handle held in the activation before the call
            // returns.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "logFile"), null, cx, activation, "logFile");
            // Every normal return of write yields undefined, so callers cannot tell whether the
            // entry was logged or skipped.
            return Undefined.instance;
        }
        finally
        {
            // Runs on the early returns and on propagated exceptions alike, and restores the
            // caller's activation state.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }
    
    /**
     * Resolves the file again from the parent scope on each call, without an activation, and
     * ignores this and its arguments.
     */
    private static Object logExists(logger function, Context cx, Scriptable parent, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = function.getParentScope();
        Object logFile = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "getFile", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "dataDir", cx, parentScope), "errorLog.txt", cx, parentScope);
        // The result is true only while errorLog.txt exists. It is false before the first accepted
        // write and after a successful sendLogFile or deleteFile.
        return OptRuntime.callProp0(logFile, "exists", cx, parentScope);
    }
    
    // posts the log file to the site's mail handler, and deletes it once the post has succeeded
    private static Object sendLogFile(logger function, Context cx, Scriptable parent, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = function.getParentScope();
        Object logFile = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "getFile", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "dataDir", cx, parentScope), "errorLog.txt", cx, parentScope);
        // Without a log file, sendLogFile does nothing and returns undefined, so it can be called
        // unconditionally.
        if (ScriptRuntime.toBoolean(OptRuntime.callProp0(logFile, "exists", cx, parentScope)))
        {
            // A new HTTP client is created on every call that finds the file.
            Object xhr = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Network", cx, parentScope), "createHTTPClient", cx, parentScope);
            // The contents are read before the request is opened, and toString below turns the
            // read result into the text sent as msg.
            Object message = OptRuntime.callProp0(logFile, "read", cx, parentScope);
            // Calls open("POST", ...) with Ti.App.site plus the handler path, so the target is
            // built from the site value current at call time.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(xhr, "open", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "POST", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "site", cx, parentScope), "/Handlers/send_mail.ashx"), cx, parentScope);
            // For an appName X the subject is "Log Error - X", and on an emulator or simulator it
            // becomes "Log Error - X - TEST".
            String msgSubject = ScriptRuntime.add("Log Error - ", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "appName", cx, parentScope));
            // Uses the same three model names as the alert check in write, so both lists must
            // change together to keep test detection consistent.
            if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "model", cx, parentScope), "google_sdk") || ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "model", cx, parentScope), "sdk") || ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "model", cx, parentScope), "Simulator"))
            {
                msgSubject = ScriptRuntime.add((Object) msgSubject, " - TEST");
            }
            // xhr.onload = Logger.deleteFile: the file is deleted only once the post has succeeded,
            // so the next write starts a new file, with its technical header. A failed post keeps it.
            ScriptRuntime.setObjectProp(xhr, "onload", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Logger"), "deleteFile", cx, parentScope), cx);
            // The body is an object literal {subject, msg}, and the whole file text travels in the
            // msg field. onload is assigned before send, so the handler is in place when the
            // request starts.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(xhr, "send", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"subject", "msg"}, new Object[] {msgSubject, OptRuntime.callProp0(message, "toString", cx, parentScope)}, new int[] {0, 0}, cx, parentScope), cx, parentScope);
        }
        return Undefined.instance;
    }
    
    /**
     * deleteFile reads neither this nor its arguments, which lets it run as the xhr.onload handler
     * whatever this and arguments the client passes.
     */
    private static Object deleteFile(logger function, Context cx, Scriptable parent, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = function.getParentScope();
        Object logFile = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "getFile", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "dataDir", cx, parentScope), "errorLog.txt", cx, parentScope);
        // exists() is checked first, so a call when no log is present does nothing.
        if (ScriptRuntime.toBoolean(OptRuntime.callProp0(logFile, "exists", cx, parentScope)))
        {
            OptRuntime.callProp0(logFile, "deleteFile", cx, parentScope);
        }
        return Undefined.instance;
    }
    
    // defines the global Logger object with its five functions
    private static Object initScript(logger function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Sets up the script's top-level declarations. false marks this as a normal script rather
        // than eval code.
        ScriptRuntime.initScript(function, thisObj, cx, scope, false);
        Object result = Undefined.instance;
        Scriptable loggerRef = ScriptRuntime.bind(cx, scope, "Logger");
        // Names and functions are paired by position: getDate 1, write 2, logExists 3, sendLogFile
        // 4, deleteFile 5. These ids must match the cases in call() and in the constructor.
        Object[] propertyNames = {"getDate", "write", "logExists", "sendLogFile", "deleteFile"};
        Object[] functions = new Object[5];
        // Each function is created in scope, so getParentScope inside its body returns this scope,
        // where global names such as Ti, Titanium and Logger resolve.
        logger getDateFunction = new logger(scope, cx, 1);
        // owner links each function to the script instance that created it.
        getDateFunction.owner = function;
        functions[0] = getDateFunction;
        logger writeFunction = new logger(scope, cx, 2);
        writeFunction.owner = function;
        functions[1] = writeFunction;
        logger logExistsFunction = new logger(scope, cx, 3);
        logExistsFunction.owner = function;
        functions[2] = logExistsFunction;
        logger sendLogFileFunction = new logger(scope, cx, 4);
        sendLogFileFunction.owner = function;
        functions[3] = sendLogFileFunction;
        logger deleteFileFunction = new logger(scope, cx, 5);
        deleteFileFunction.owner = function;
        functions[4] = deleteFileFunction;
        // The literal is assigned to the global name Logger. sendLogFile later looks up
        // Logger.deleteFile through this binding, so it works only after the script has run.
        ScriptRuntime.setName(loggerRef, ScriptRuntime.newObjectLiteral(propertyNames, functions, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope, "Logger");
        return result;
    }
    
    /**
     * The no-argument form has id 0, which call() routes to initScript. main and exec use this
     * form.
     */
    public logger()
    {
        this.functionId = 0;
    }
    
    /**
     * Ids 2 to 5 go to their own init methods, while 1 and any other value fall to init1. All five
     * do the same setup: initScriptFunction gives the function scope as its parent and sets its
     * prototype.
     */
    public logger(Scriptable scope, Context cx, int functionId)
    {
        this.functionId = functionId;
        switch (functionId)
        {
            case 2:
                this.init2(cx, scope);
                break;
            
            case 3:
                this.init3(cx, scope);
                break;
            
            case 4:
                this.init4(cx, scope);
                break;
            
            case 5:
                this.init5(cx, scope);
                break;
            
            default:
                this.init1(cx, scope);
                break;
        }
    }
    
    private final void init1(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    private final void init2(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    private final void init3(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    private final void init4(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    private final void init5(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    public static void main(String[] args)
    {
        TiScriptRunner.main(new logger(), args);
    }
    
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Object result;
        // With no active top call, doTopCall sets one up and calls back into call, so the switch
        // runs on that second pass with the same arguments.
        if (!ScriptRuntime.hasTopCall(cx))
        {
            result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        else
        {
            // Id 0 and any unknown id run initScript, while 1 to 5 run the Logger function bodies.
            switch (this.functionId)
            {
                case 1:
                    result = timestamp(this, cx, scope, thisObj, args);
                    break;
                case 2:
                    result = logError(this, cx, scope, thisObj, args);
                    break;
                case 3:
                    result = logExists(this, cx, scope, thisObj, args);
                    break;
                case 4:
                    result = sendLogFile(this, cx, scope, thisObj, args);
                    break;
                case 5:
                    result = deleteFile(this, cx, scope, thisObj, args);
                    break;
                default:
                    result = initScript(this, cx, scope, thisObj, args);
                    break;
            }
        }
        return result;
    }
    
    public final Object exec(Context cx, Scriptable scope)
    {
        // exec runs the script with scope as both scope and this and with null arguments;
        // initScript does not read args.
        return call(cx, scope, scope, null);
    }
    
    /**
     * Every function here is anonymous in JavaScript terms, so the name is empty for all ids.
     */
    public String getFunctionName()
    {
        switch (this.functionId)
        {
            default:
                return "";
        }
    }
    
    public int getLanguageVersion()
    {
        // 0 is the runtime's default language version.
        return 0;
    }
    
    /**
     * Counts the parameters plus the local names of each body, and must equal the entries
     * getParamOrVarName gives for it. The counts are 6 for getDate, 3 for write, 2 for logExists
     * and 4 for sendLogFile. deleteFile (5) and the script (0) share the default of 1.
     */
    public int getParamAndVarCount()
    {
        int result;
        switch (this.functionId)
        {
            case 1:
                result = 6;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 2;
                break;
            case 4:
                result = 4;
                break;
            default:
                result = 1;
                break;
        }
        return result;
    }
    
    public int getParamCount()
    {
        // Only write (id 2) declares a parameter, msg, and the rest take none. For write, index 0
        // is therefore the parameter and higher indices are locals.
        int result;
        switch (this.functionId)
        {
            case 2:
                result = 1;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }
    
    public boolean getParamOrVarConst(int index)
    {
        // No parameter or local of any body is declared const, so every index yields false.
        boolean result;
        switch (this.functionId)
        {
            case 1:
                switch (index)
                {
                    default:
                        result = false;
                        break;
                }
                break;
            case 2:
                switch (index)
                {
                    default:
                        result = false;
                        break;
                }
                break;
            case 3:
                switch (index)
                {
                    default:
                        result = false;
                        break;
                }
                break;
            case 4:
                switch (index)
                {
                    default:
                        result = false;
                        break;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
    
    /**
     * Index 0 falls to each default case: currentTime, msg, logFile, logFile and logFile for ids 1
     * to 5, or Logger for the script. For write, these are the names the activation binds in
     * logError.
     */
    public String getParamOrVarName(int index)
    {
        String result;
        switch (this.functionId)
        {
            case 1:
                switch (index)
                {
                    case 1:
                        result = "hours";
                        break;
                    case 2:
                        result = "minutes";
                        break;
                    case 3:
                        result = "month";
                        break;
                    case 4:
                        result = "day";
                        break;
                    case 5:
                        result = "year";
                        break;
                    default:
                        result = "currentTime";
                        break;
                }
                break;
            case 2:
                switch (index)
                {
                    case 1:
                        result = "logFile";
                        break;
                    case 2:
                        result = "msgDetails";
                        break;
                    default:
                        result = "msg";
                        break;
                }
                break;
            case 3:
                switch (index)
                {
                    case 1:
                        result = "exists";
                        break;
                    default:
                        result = "logFile";
                        break;
                }
                break;
            case 4:
                switch (index)
                {
                    case 1:
                        result = "xhr";
                        break;
                    case 2:
                        result = "message";
                        break;
                    case 3:
                        result = "msgSubject";
                        break;
                    default:
                        result = "logFile";
                        break;
                }
                break;
            case 5:
                result = "logFile";
                break;
            default:
                result = "Logger";
                break;
        }
        return result;
    }
    
    /**
     * The script instance that created this function; it stays null for the script itself.
     */
    private logger owner;
    private Object[] constants;
    /**
     * 0 for the script, and 1 to 5 for the Logger functions as paired in initScript.
     */
    private int functionId;
}
