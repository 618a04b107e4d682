/*
 * Checks the free SMS window. A contact is picked through the contacts module and a country is
 * chosen by checking a table row. send then posts to the vendor server's share_global handler,
 * which records the message. send clicks the window's first button and runs the main looper, so
 * the reply and its alert are handled before the test asserts.
 */
package com.ALTERIO.phrasebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ti.modules.titanium.contacts.ContactsModule;
import ti.modules.titanium.ui.TiViewProxy;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Free SMS. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {
	@Rule
	public final User user = new User();

	private ContactsModule contacts() {
		return user.module(ContactsModule.class);
	}

	private void openSms() {
		user.launch().showTab(1);
		user.tap("Send a free SMS");
	}

	private void send() {
		User.views(user.window(), "Button").get(0).click();
		user.idle();
	}

	/**
	 * Display names of the rows in the window's first table whose hasCheck is true.
	 */
	private List<String> checked() {
		List<String> checked = new ArrayList<String>();
		for (TiViewProxy row : User.views(user.window(), "TableView").get(0).rows()) {
			if (Boolean.TRUE.equals(row.property("hasCheck"))) {
				checked.add(row.string("displayName"));
			}
		}
		return checked;
	}

	@Test
	public void aPickedContactGetsTheSmsInTheSavedCountry() {
		openSms();
		// Opening the window starts a contact pick at once.
		assertTrue(contacts().isPicking());
		user.tap("United Kingdom (44)");
		// The mobile number is used rather than the home number. Spaces, dashes and the leading 0
		// are dropped and the country code is put in front, so 07700 900-123 with 44 gives
		// +447700900123.
		contacts().pick("{\"firstName\": \"Anna Lee\", \"phone\": {\"home\": [\"123-45\"], \"mobile\": [\"07700 900-123\"]}}");
		send();
		Map<String, String> message = user.server.messages().get(0);
		// Besides the number, the server gets the contact's name, the country row text, the bare
		// code and the app id.
		assertEquals("+447700900123 Anna Lee United Kingdom (44) 44 com.ALTERIO.phrasebook", message.get("phone") + " "
				+ message.get("receiver") + " " + message.get("country") + " " + message.get("country_code") + " " + message.get("app_id"));
		assertEquals(asList("Your SMS to Anna Lee (+447700900123, United Kingdom (44)) was sent."), user.alerts());

		user.tap("USA (1)");
		// This send records no message, because the next message kept is Bob's.
		send();
		contacts().pick("{\"firstName\": \"Bob\", \"phone\": {\"work\": [\"1 555 123 4567\"]}}");
		send();
		// 1 555 123 4567 with code 1 gives +15551234567.
		assertEquals("+15551234567", user.server.messages().get(1).get("phone"));
	}

	@Test
	public void aTappedCountryIsCheckedAndKeptAcrossLaunches() {
		openSms();
		user.tap("Germany (49)");
		assertEquals(asList("Germany (49)"), checked());
		user.tap("Israel (972)");
		assertEquals(asList("Israel (972)"), checked());
		// openSms relaunches the app, so the checked row comes from what was saved.
		openSms();
		assertEquals(asList("Israel (972)"), checked());
	}

	@Test
	public void sendSaysWhatIsMissingOrWhatFailed() {
		openSms();
		contacts().pick("{\"firstName\": \"Anna\", \"phone\": {}}");
		send();
		// A contact with no phone number gives InvalidContact and reopens the picker.
		assertEquals(asList(user.eval("css.json[0].InvalidContact")), user.alerts());
		assertTrue(contacts().isPicking());

		String anna = "{\"firstName\": \"Anna\", \"phone\": {\"mobile\": [\"0170 1234567\"]}}";
		contacts().pick(anna);
		send();
		// With a number but no country checked, the alert is CountryNull.
		assertEquals(asList(user.eval("css.json[0].CountryNull")), user.alerts());

		user.tap("Germany (49)");
		ConnectivityManager connectivity = (ConnectivityManager) user.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after the offline check, because the last send needs
		// it.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		send();
		assertEquals(asList(user.eval("css.json[0].NoConnect")), user.alerts());
		shadowOf(connectivity).setActiveNetworkInfo(network);

		openSms();
		// The server keeps only numbers made of + and digits, so ++49 leaves messages empty and
		// the app shows SendError.
		contacts().pick("{\"firstName\": \"Anna\", \"phone\": {\"mobile\": [\"++49 170 1234567\"]}}");
		send();
		assertEquals(asList(user.eval("css.json[0].SendError")), user.alerts());
		assertTrue(user.server.messages().isEmpty());
	}
}
