/*
 * Stand-in for Titanium Mobile's Ti.Contacts: there is no contact picker here. showContacts keeps its options
 * until whoever plays the user hands the chosen person to pick(), as {firstName, phone: {label: [numbers]}};
 * selectedPerson then gets {person}.
 */
package ti.modules.titanium.contacts;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Scriptable;

public class ContactsModule extends KrollModule {
	private Scriptable picker;

	public ContactsModule(TiContext tiContext) {
		super(tiContext);
		method("showContacts", (cx, scope, self, args) -> picker = (Scriptable) args[0]);
	}

	public boolean isPicking() {
		return picker != null;
	}

	/** The user picks a person, given as JSON. */
	public void pick(String person) {
		Scriptable options = picker, event = TiScriptRunner.newObject();
		picker = null;
		event.put("person", event, TiScriptRunner.parseJson(person));
		TiScriptRunner.call((Callable) options.get("selectedPerson", options), this, event);
	}
}
