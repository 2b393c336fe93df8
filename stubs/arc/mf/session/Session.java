package arc.mf.session;

/**
 * Stand-in for the desktop's sign-in session, which is not rebuilt here. A plugin runs in the
 * session of the desktop that loaded it, so there is nothing to set up.
 */
public class Session {

	public static void initializeForPlugin() {
	}
}
