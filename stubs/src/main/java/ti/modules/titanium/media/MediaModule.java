/*
 * Stand-in for Titanium Mobile's Ti.Media: there is no audio device here, so a sound made by createSound keeps
 * its url and whether it is playing; each play() also notes its url in played().
 */
package ti.modules.titanium.media;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;

public class MediaModule extends KrollModule {
	private final List<String> played = new ArrayList<String>();

	public MediaModule(TiContext tiContext) {
		super(tiContext);
		method("createSound", (cx, scope, self, args) -> {
			KrollProxy sound = new KrollProxy();
			boolean[] playing = { false };
			sound.setAll(args[0]);
			// play() only marks the sound as playing and records its url; unlike Ti.Media, no
			// audio is output.
			sound.method("play", (c, s, me, a) -> {
				playing[0] = true;
				played.add(sound.string("url"));
				return null;
			});
			sound.method("stop", (c, s, me, a) -> playing[0] = false);
			sound.method("release", (c, s, me, a) -> playing[0] = false);
			sound.method("isPlaying", (c, s, me, a) -> playing[0]);
			return sound;
		});
	}

	/** The urls of the sounds played, oldest first. */
	public List<String> played() {
		return new ArrayList<String>(played);
	}
}
