package arc.mf.desktop.plugin.asset;

import arc.mf.client.plugin.Plugin;
import arc.mf.model.asset.AssetRef;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.UnsafeNativeLong;

public class AssetLauncher {

	private static JavaScriptObject _dof; // desktop open function
	private static JavaScriptObject _dowf; // desktop open with function
	/**
	 * Set by the first initialize call that gives a handler, which may come after open() or
	 * openWith() has initialized the launcher.
	 */
	private static AssetLaunchHandler _lh = null;
	
	/**
	 * Initialize the launcher without a launch handler. In normal operation the
	 * initialize method is called when the first call to open() or openWith() is made.
	 */
	public static void initialize() {
		initialize(null);
	}
	
	/**
	 * Initialize the launcher. Only the first call creates the functions, and only the first
	 * handler given is kept.
	 * 
	 * @param lh - launch handler to use.
	 */
	public static void initialize(AssetLaunchHandler lh) {
		
		// _dof doubles as the initialized flag. Both functions are set together and never replaced.
		if (_dof == null) {
			_dof = createOpenFn();
			_dowf = createOpenWithFn();
		}
		if (_lh == null) {
			_lh = lh;
		}
	}
	
	/**
	 * Open the asset reference.
	 *  
	 * @param ar - reference to the asset.
	 */
	public static void open(AssetRef ar) {
		
		// Launching is permissible only if within the desktop plugin environment
		if (!Plugin.isPluginEnvironment()) {
			throw new AssertionError("Cannot use the desktop asset launcher when not running within the desktop");
		}

		initialize();	
		// The request passes through a JS function that re-enters Java in open(long, int), which
		// rebuilds an AssetRef for the handler.
		callOpen(_dof, ar.id(), ar.version());
	}
	
	/**
	 * Open the asset reference with a chosen application.
	 * 
	 * @param ar - reference to the asset.
	 */
	public static void openWith(AssetRef ar) {
		
		// Launching is permissible only if within the desktop plugin environment
		if (!Plugin.isPluginEnvironment()) {
			throw new AssertionError("Cannot use the desktop asset launcher when not running within the desktop");
		}

		initialize();	
		callOpenWith(_dowf, ar.id(), ar.version());
	}
	
	/**
	 * $entry wraps the call back into Java so GWT's uncaught exception handling applies.
	 */
	@UnsafeNativeLong
	private static native JavaScriptObject createOpenFn() /*-{
		return function (id, version) {
			$entry(@arc.mf.desktop.plugin.asset.AssetLauncher::open(JI)(id, version));
		};
	}-*/;
	
	@UnsafeNativeLong
	private static native JavaScriptObject createOpenWithFn() /*-{
		return function (id, version) {
			$entry(@arc.mf.desktop.plugin.asset.AssetLauncher::openWith(JI)(id, version));
		};
	}-*/;
	
	@UnsafeNativeLong
	private static native void callOpen(JavaScriptObject fn, long id, int version) /*-{
		fn(id, version);
	}-*/;

	@UnsafeNativeLong
	private static native void callOpenWith(JavaScriptObject fn, long id, int version) /*-{
		fn(id, version);
	}-*/;

	/**
	 * A separate overload from open(AssetRef); it is reachable only from the JS function.
	 */
	private static void open(long id, int version) {
		
		_lh.open(new AssetRef(id, version));
	}
	
	private static void openWith(long id, int version) {
		
		_lh.openWith(new AssetRef(id, version));
	}
}
