/*
 * Runs a JavaScript in-app purchase script on Rhino. One NativeFunction subclass stands for both
 * the top-level script and its four nested functions, and call routes each instance to its body by
 * _id. Running the script includes main.js and logger.js, then assigns a global Billing object
 * whose Completed, init and run members are instances of this class. Billing is the shared state:
 * run stores the event and buttons on it before requesting a purchase, and the VerificationConfirm
 * handler that init registers reads them back. So run must be called before that event for
 * Completed to see the button.
 */
package com.ALTERIO.phrasebook.js;

/*
 * Compiled billing script. _id selects what an instance runs:
 * 0 is the top-level script, 1 to 4 are its nested functions.
 */
public class InAppBilling extends org.mozilla.javascript.NativeFunction implements org.mozilla.javascript.Script {

	/**
	 * Body of the top-level script (id 0). initScript declares the script's variable Billing in
	 * scope before any statement runs, with no eval semantics.
	 */
	static private Object runScript(InAppBilling script,
									org.mozilla.javascript.Context cx,
									org.mozilla.javascript.Scriptable scope,
									org.mozilla.javascript.Scriptable thisObj,
									Object[] args)
		{

		org.mozilla.javascript.ScriptRuntime.initScript(script,
														 thisObj,
														 cx,
														 scope,
														 false);

		Object ret = org.mozilla.javascript.Undefined.instance;

		// main.js is included first and its result is discarded.
		org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "main.js", cx, scope);
		// the script's result is the value of its last expression statement
		ret = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "logger.js", cx, scope);

		// bind finds the scope holding Billing, which initScript has already declared, so setName
		// below writes that variable.
		org.mozilla.javascript.Scriptable billingTarget = org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "Billing");
		// Each member function is a new instance with its own id, and each keeps a link back to
		// this top-level instance. Id 3 is not built here because init creates it on every call.
		InAppBilling completed = new InAppBilling(scope, cx, 1);
		completed._dcp = script;
		InAppBilling init = new InAppBilling(scope, cx, 2);
		init._dcp = script;
		InAppBilling run = new InAppBilling(scope, cx, 4);
		run._dcp = script;
		// btn, refreshBtn and evt start as empty strings. The zero flags mark every entry as a
		// plain value rather than a getter or setter.
		org.mozilla.javascript.ScriptRuntime.setName(billingTarget,
				     org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] {"btn", "refreshBtn", "evt", "Completed", "init", "run"},
											      new Object[] {"", "", "", completed, init, run},
						    new int[] {0, 0, 0, 0, 0, 0},
						      cx, scope),
					cx, scope, "Billing");
		return ret;
	}

	/**
	 * Backs Billing.Completed. It returns undefined whatever arguments it gets.
	 */
	private static Object anonymous1(InAppBilling function,
									 org.mozilla.javascript.Context cx,
									 org.mozilla.javascript.Scriptable scope,
									 org.mozilla.javascript.Scriptable thisObj,
									 Object[] args)
	{
		Object ret = org.mozilla.javascript.Undefined.instance;

		function.getParentScope();
		return ret;
	}

	/**
	 * Backs Billing.init. It builds an activation scope so the handler created inside gets that
	 * scope as its parent. The matching exit in finally keeps the context's activation state
	 * balanced even if addEventListener throws.
	 */
	private static Object anonymous2(InAppBilling function,
									 org.mozilla.javascript.Context cx,
									 org.mozilla.javascript.Scriptable scope,
									 org.mozilla.javascript.Scriptable thisObj,
									 Object[] args)
	{
		final org.mozilla.javascript.Scriptable activation = org.mozilla.javascript.ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
		org.mozilla.javascript.ScriptRuntime.enterActivationFunction(cx, activation);
		try {
			Object ret = org.mozilla.javascript.Undefined.instance;

			// registers the "VerificationConfirm" listener on Ti.App
			{
				// getPropFunctionAndThis stores Ti.App as the call's this object.
				// lastStoredScriptable must read it back at once, before any other property call
				// replaces it.
				org.mozilla.javascript.Callable addListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "addEventListener", cx, activation);
				org.mozilla.javascript.Scriptable listenerTarget = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx);
				// Every init call creates a fresh handler object and passes it to
				// addEventListener.
				InAppBilling handler = new InAppBilling(activation, cx, 3);
				handler._dcp = function._dcp;
				org.mozilla.javascript.optimizer.OptRuntime.call2(addListener, listenerTarget, "VerificationConfirm", handler, cx, activation);
			}
			return ret;
		} finally {
			org.mozilla.javascript.ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Backs the VerificationConfirm handler. It has no activation of its own, so Billing is
	 * resolved through init's activation up to the script scope. A missing first argument is
	 * padded to undefined.
	 */
	private static Object anonymous3(InAppBilling function,
									 org.mozilla.javascript.Context cx,
									 org.mozilla.javascript.Scriptable scope,
									 org.mozilla.javascript.Scriptable thisObj,
									 Object[] args)
	{
		org.mozilla.javascript.Scriptable parentScope = function.getParentScope();
		Object evt = ((args.length < 1) ? org.mozilla.javascript.ScriptRuntime.padArguments(args, 1) : args)[0];
		Object ret = org.mozilla.javascript.Undefined.instance;

		// Billing.Completed(Billing.evnt, Billing.btn, Billing.btn.productID)
		{
			// The arguments are evaluated left to right: Billing.evnt, then Billing.btn, then its
			// productID. If run was never called, btn is still the empty string and productID
			// evaluates to undefined.
			org.mozilla.javascript.optimizer.OptRuntime.callN(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Billing"), "Completed", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[] {org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Billing"), "evnt", cx, parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Billing"), "btn", cx, parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Billing"), "btn", cx, parentScope), "productID", cx, parentScope)}, cx, parentScope);
		}
		return ret;
	}

	/**
	 * Backs Billing.run with parameters e, btn and refreshBtn in slots 0 to 2. The writes to
	 * Billing come before the try, so the catch path can reach refreshBtn and btn.
	 */
	private static Object anonymous4(InAppBilling function,
									 org.mozilla.javascript.Context cx,
									 org.mozilla.javascript.Scriptable scope,
									 org.mozilla.javascript.Scriptable thisObj,
									 Object[] args)
	{
		final org.mozilla.javascript.Scriptable activation = org.mozilla.javascript.ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
		org.mozilla.javascript.ScriptRuntime.enterActivationFunction(cx, activation);
		try {
			final Object[] emptyArgs = org.mozilla.javascript.ScriptRuntime.emptyArgs;
			Object ret = org.mozilla.javascript.Undefined.instance;

			// stores the event and buttons on Billing, then requests the purchase;
			// on failure shows an alert, re-enables the buttons and logs the error
			{
				org.mozilla.javascript.ScriptRuntime.setObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Billing"), "evnt", org.mozilla.javascript.ScriptRuntime.name(cx, activation, "e"), cx);
				org.mozilla.javascript.ScriptRuntime.setObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Billing"), "btn", org.mozilla.javascript.ScriptRuntime.name(cx, activation, "btn"), cx);
				org.mozilla.javascript.ScriptRuntime.setObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Billing"), "refreshBtn", org.mozilla.javascript.ScriptRuntime.name(cx, activation, "refreshBtn"), cx);
				try {
					// The request object carries btn.productID lower-cased and an empty
					// developerPayload. If productID is undefined, the toLowerCase lookup throws a
					// TypeError inside this try, so the alert path runs.
					org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "InAppBilling", cx, activation), "requestPurchase", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] {"productId", "developerPayload"}, new Object[] {org.mozilla.javascript.optimizer.OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Billing"), "btn", cx, activation), "productID", cx, activation), "toLowerCase", cx, activation), ""}, new int[] {0, 0}, cx, activation), cx, activation);
				} catch (org.mozilla.javascript.JavaScriptException | org.mozilla.javascript.EvaluatorException | org.mozilla.javascript.EcmaError ex) {
					// Only these three Rhino exception types are handled; any other exception
					// passes through to the finally. The catch scope binds the caught value as ex
					// and is pushed as a with scope until leaveWith.
					org.mozilla.javascript.Scriptable catchScope = org.mozilla.javascript.ScriptRuntime.enterWith(org.mozilla.javascript.ScriptRuntime.newCatchScope(ex, null, "ex", cx, activation), cx, activation);
					// The alert text is css.json[0].PurchaseFailed, looked up when the failure
					// happens, and show is called on the new dialog.
					org.mozilla.javascript.optimizer.OptRuntime.callProp0(org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, catchScope, "Ti"), "UI", cx, catchScope), "createAlertDialog", cx, catchScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] {"message"}, new Object[] {org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, catchScope, "css"), "json", cx, catchScope), org.mozilla.javascript.optimizer.OptRuntime.zeroObj, cx, catchScope), "PurchaseFailed", cx, catchScope)}, new int[] {0}, cx, catchScope), cx, catchScope), "show", cx, catchScope);
					org.mozilla.javascript.ScriptRuntime.setObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, catchScope, "Billing"), "refreshBtn", cx, catchScope), "enabled", true, cx);
					org.mozilla.javascript.ScriptRuntime.setObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, catchScope, "Billing"), "btn", cx, catchScope), "enabled", true, cx);
					// Logger is resolved by name at this moment, so it must already exist in
					// scope, as the logger.js include is expected to provide.
					org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, catchScope, "Logger"), "write", cx, catchScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.name(cx, catchScope, "ex"), cx, catchScope);
					org.mozilla.javascript.ScriptRuntime.leaveWith(catchScope);
				}
			}
			return ret;
		} finally {
			org.mozilla.javascript.ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * The no-argument form creates the top-level script. It does not call initScriptFunction,
	 * because running it as a script goes through initScript instead.
	 */
	public InAppBilling() { _id = 0; }
	/**
	 * All four init methods do the same work. Id 1 and any id outside 2 to 4 take the default
	 * branch.
	 */
	public InAppBilling(org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Context cx, int id) {
		super();
		_id = id;
		switch (id) {
		case 2:
			init2(cx, scope);
			break;
		case 3:
			init3(cx, scope);
			break;
		case 4:
			init4(cx, scope);
			break;
		default:
			init1(cx, scope);
			break;
		}
	}
	private final void init1(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	private final void init2(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	private final void init3(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	private final void init4(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	/**
	 * Hands a fresh top-level instance to the Titanium script runner.
	 */
	public static void main(String args[]) {
		org.appcelerator.titanium.TiScriptRunner.main(new InAppBilling(), args);
	}

	/**
	 * Without an active top-level call, doTopCall establishes one and calls back in, and the
	 * second pass reaches the switch. Id 0, and any id outside 1 to 4, runs the top-level script.
	 */
	@Override
	public final Object call(org.mozilla.javascript.Context cx,
							 org.mozilla.javascript.Scriptable scope,
							 org.mozilla.javascript.Scriptable thisObj,
							 Object[] args)
	{
        if (!org.mozilla.javascript.ScriptRuntime.hasTopCall(cx)) {
            return org.mozilla.javascript.ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }

		switch (_id) {
		case 1:
			return anonymous1(this, cx, scope, thisObj, args);
		case 2:
			return anonymous2(this, cx, scope, thisObj, args);
		case 3:
			return anonymous3(this, cx, scope, thisObj, args);
		case 4:
			return anonymous4(this, cx, scope, thisObj, args);
		default:
			return runScript(this, cx, scope, thisObj, args);
		}
	}

	/**
	 * Runs the script with scope as its this object and null args; runScript does not read args.
	 */
	@Override
	public final Object exec(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
		return call(cx, scope, scope, null);
	}

	@Override
	public int getLanguageVersion() { return 0; }

	/**
	 * Slot counts per id: one variable (Billing) for the script, one parameter for the handler and
	 * three for run. Unknown ids fall back to one.
	 */
	@Override
	public int getParamAndVarCount() {
		switch (_id) {
		case 0: return 1;
		case 1: return 0;
		case 2: return 0;
		case 3: return 1;
		case 4: return 3;
		}
		return 1;
	}

	/**
	 * For id 4 the index selects the parameter: 0 gives e, 1 gives btn, 2 gives refreshBtn. Ids 1
	 * and 2 have no slots and return null.
	 */
	@Override
	public String getParamOrVarName(int x) {
		switch (_id) {
		case 0: return "Billing";
		case 1: return null;
		case 2: return null;
		case 3: return "evt";
		case 4: switch (x) {
		case 1: return "btn";
		case 2: return "refreshBtn";
		default: return "e";
		}
		
		}
		return "Billing";
	}

	/**
	 * Only ids 3 and 4 take parameters, so the script's single slot counts as a variable and not
	 * as a parameter.
	 */
	@Override
	public int getParamCount() {
		switch (_id) {
		case 0: return 0;
		case 1: return 0;
		case 2: return 0;
		case 3: return 1;
		case 4: return 3;
		}
		return 0;
	}

	/**
	 * Every body is anonymous, so the name is empty for all ids.
	 */
	@Override
	public String getFunctionName() {
		switch (_id) {
		case 0: return "";
		case 1: return "";
		case 2: return "";
		case 3: return "";
		case 4: return "";
		}
		return "";
	}

	/**
	 * No slot of any id is declared constant.
	 */
	@Override
	public boolean getParamOrVarConst(int x) {
		switch (_id) {
		case 0: return false;
		case 1: return false;
		case 2: return false;
		case 3: return false;
		case 4: switch (x) {
		case 0: return false;
		case 1: return false;
		case 2: return false;
		}
		}
		return false;
	}

	/**
	 * Fixed at construction, it selects both the body that call runs and the slot metadata
	 * reported above.
	 */
	private int _id;
	// the top-level script instance that created this function
	private InAppBilling _dcp;

	private Object _re[];
}
