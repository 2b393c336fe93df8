/*
 * Tests PluginApplication against a fake desktop that gwtSetUp puts on the page before each test,
 * so no test depends on another having left window.desktop in place. register() hands the fake its
 * launch function, and launchFromDesktop then calls that function with a ctx object, just as a
 * desktop launch would. TestApp and TestInstance record what each instance was built with, and
 * each test reads the newest instance through TestInstance._last. The other tests check the window
 * sizing and saved-state helpers and the asset launcher on their own, without a desktop launch.
 */
package arc.mf.desktop.plugin;

import arc.gui.gwt.widget.ContainerWidget;
import arc.gui.gwt.widget.window.Window;
import arc.gui.gwt.widget.window.WindowManager;
import arc.gui.window.WindowProperties;
import arc.mf.client.xml.XmlElement;
import arc.mf.client.xml.XmlStringWriter;
import arc.mf.desktop.plugin.asset.AssetLaunchHandler;
import arc.mf.desktop.plugin.asset.AssetLauncher;
import arc.mf.desktop.plugin.wm.PluginDesktopWindowManager;
import arc.mf.desktop.plugin.wm.PluginWindowState;
import arc.mf.model.asset.AssetRef;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.junit.client.GWTTestCase;

/**
 * Each test plays the desktop: window.desktop keeps the function that register() hands it, and
 * a ctx object stands for a launch request.
 */
public class PluginApplicationTest extends GWTTestCase {

	/**
	 * A plugin whose instances are TestInstance, built either with a fixed pixel size or with
	 * shares of the window area.
	 */
	static class TestApp extends PluginApplication {

		TestApp() {
			super("Test App", 300, 200);
		}

		/**
		 * testSizeAsShareOfTheArea expects fractions to be taken of the area and truncated: on a
		 * 1000 by 800 area, 0.5 and 0.25 give 500 and 200.
		 */
		TestApp(double nwidth, double nheight) {
			super("Share", nwidth, nheight);
		}

		@Override
		public PluginApplicationInstance instantiate() {
			return new TestInstance();
		}

		/**
		 * Launches with a saved element ce and with false or null for the other arguments, so a
		 * test can check that ce places the window and reaches construct.
		 */
		PluginApplicationInstanceHandle launchSaved(XmlElement ce) {
			return launch(false, null, ce, null);
		}
	}

	static class TestInstance extends PluginApplicationInstance {

		/**
		 * Static and overwritten by every construct, so it holds only the latest instance; read it
		 * straight after the launch under test.
		 */
		static TestInstance _last;
		Window _constructedIn;
		XmlElement _ce;
		String _params;

		@Override
		public void construct(Window w, XmlElement ce) {
			_last = this;
			_constructedIn = w;
			_ce = ce;
			// Read inside construct: testLaunchFromTheDesktop expects the ctx's params here, "p1".
			_params = appParams();
		}
	}

	@Override
	public String getModuleName() {
		return "arc.mf.desktop.plugin.DesktopPlugin";
	}

	@Override
	protected void gwtSetUp() {
		defineDesktop();
	}

	/**
	 * loaded stores the function it is given as desktop.launch, where launchFromDesktop finds it,
	 * and returns 42, the id that testRegisterGivesTheDesktopItsEntryPoint expects.
	 */
	private static native void defineDesktop() /*-{
		$wnd.desktop = {
			loaded : function (fn) {
				$wnd.desktop.launch = fn;
				return 42;
			}
		};
	}-*/;

	private static native void removeDesktop() /*-{
		delete $wnd.desktop;
	}-*/;

	/**
	 * The returned object holds the mode flag and params fixed at creation, and pushes each
	 * notified event onto ctx.events.
	 */
	private static native JavaScriptObject ctx(boolean single, String params) /*-{
		var ctx = { events : [] };
		ctx.isSingleInstanceMode = function () { return single; };
		ctx.appParams = function () { return params; };
		ctx.notifyOfEvent = function (event) { ctx.events.push(event); };
		return ctx;
	}-*/;

	/**
	 * join() uses commas, so "" means no events were notified and "1" means a single event whose
	 * value is 1.
	 */
	private static native String events(JavaScriptObject ctx) /*-{
		return ctx.events.join();
	}-*/;

	private static native JavaScriptObject launchFromDesktop(JavaScriptObject ctx) /*-{
		return $wnd.desktop.launch(ctx);
	}-*/;

	private static native void callWindowOperation(JavaScriptObject handle, int op) /*-{
		handle.callWindowOperation(op);
	}-*/;

	private static ContainerWidget area() {
		return WindowManager.manager().defaultParent();
	}

	/**
	 * parseInt throws on an empty z-index, so this only suits windows that have been given one.
	 */
	private static int zIndex(Window w) {
		return Integer.parseInt(w.getElement().getStyle().getZIndex());
	}

	public void testRegisterGivesTheDesktopItsEntryPoint() throws Throwable {
		TestApp app = new TestApp();
		PluginApplication.register(app);
		assertEquals(42, app.id());
	}

	public void testLaunchFromTheDesktop() throws Throwable {
		PluginApplication.register(new TestApp());
		JavaScriptObject ctx = ctx(false, "p1");
		launchFromDesktop(ctx);
		TestInstance ai = TestInstance._last;
		Window w = ai.window();
		assertEquals("p1", ai._params);
		assertSame(w, ai._constructedIn);
		assertTrue(w.isAttached());
		assertTrue(w.getElement().getInnerText().contains("Test App"));
		assertEquals(100, w.left());
		assertEquals(50, w.top());
		assertEquals(300, w.width());
		assertEquals(200, w.height());
		// No event is expected while the window is open; closing it should send exactly one event,
		// 1, to the ctx.
		assertEquals("", events(ctx));
		w.close();
		assertFalse(w.isAttached());
		assertEquals("1", events(ctx));
	}

	public void testSingleAppModeFillsTheArea() throws Throwable {
		PluginApplication.register(new TestApp());
		launchFromDesktop(ctx(true, null));
		Window w = TestInstance._last.window();
		// Guards against an area with no real size, which would let the 0 and full-size checks
		// below pass trivially.
		assertTrue(area().width() > 100);
		assertEquals(0, w.left());
		assertEquals(0, w.top());
		assertEquals(area().width(), w.width());
		assertEquals(area().height(), w.height());
	}

	public void testSizeAsShareOfTheArea() {
		TestApp app = new TestApp(0.5, 0.25);
		assertTrue(area().width() > 100);
		assertEquals((int) (area().width() * 0.5), app.width());
		assertEquals((int) (area().height() * 0.25), app.height());
	}

	public void testLaunchWithSavedState() {
		// Window values are shares of the area: on 1000 by 800 they give left 250, top 400, width
		// 500 and height 200.
		XmlElement ce = XmlElement.parse("<app><window><left>0.25</left><top>0.5</top><width>0.5</width>"
				+ "<height>0.25</height></window><configuration><colour>red</colour></configuration></app>");
		new TestApp().launchSaved(ce);
		Window w = TestInstance._last.window();
		assertEquals((int) (area().width() * 0.25), w.left());
		assertEquals((int) (area().height() * 0.5), w.top());
		assertEquals((int) (area().width() * 0.5), w.width());
		assertEquals((int) (area().height() * 0.25), w.height());
		assertNotNull(TestInstance._last._ce.element("colour"));
	}

	public void testSaveAndRestoreWindowState() throws Throwable {
		WindowProperties wp = new WindowProperties();
		wp.setPosition(120, 90);
		wp.setSize(360, 240);
		Window w = PluginDesktopWindowManager.createNewWindow(wp);
		w.show();
		XmlStringWriter sw = new XmlStringWriter();
		sw.push("app");
		// With a 1200 by 960 area, the window is saved as left 120/1200 = 0.1, top 90/960 =
		// 0.09375, width 0.3 and height 0.25; restore multiplies these back to the pixel values.
		PluginWindowState.save(sw, 1200, 960, w);
		sw.pop();
		assertTrue(sw.document().contains("<left>0.1</left>"));
		PluginWindowState.State s = PluginWindowState.restore(XmlElement.parse(sw.document()), 1200, 960, 1, 2, 3, 4);
		assertEquals(120, s.x());
		assertEquals(90, s.y());
		assertEquals(360, s.width());
		assertEquals(240, s.height());

		// Left and width are missing and height is not a number, so the test expects the fallback
		// values 1, 3 and 4; top becomes 0.5 × 960 = 480.
		s = PluginWindowState.restore(XmlElement.parse("<app><window><top>0.5</top><height>tall</height></window></app>"),
				1200, 960, 1, 2, 3, 4);
		assertEquals(1, s.x());
		assertEquals(480, s.y());
		assertEquals(3, s.width());
		assertEquals(4, s.height());
	}

	public void testBringToFront() throws Throwable {
		PluginApplication.register(new TestApp());
		JavaScriptObject first = launchFromDesktop(ctx(false, null));
		Window w1 = TestInstance._last.window();
		launchFromDesktop(ctx(false, null));
		Window w2 = TestInstance._last.window();
		assertTrue(zIndex(w2) > zIndex(w1));
		callWindowOperation(first, 1);
		assertTrue(zIndex(w1) > zIndex(w2));
	}

	public void testAssetRequestsReachTheHandler() {
		final AssetRef[] seen = new AssetRef[2];
		// As open() does when it comes first; the handler given after it must still be used.
		AssetLauncher.initialize();
		AssetLauncher.initialize(new AssetLaunchHandler() {

			@Override
			public void open(AssetRef ar) {
				seen[0] = ar;
			}

			@Override
			public void openWith(AssetRef ar) {
				seen[1] = ar;
			}
		});
		// Ids above the int range check that the full long value reaches the handler.
		AssetLauncher.open(new AssetRef(5000000001L, 3));
		AssetLauncher.openWith(new AssetRef(5000000002L, 4));
		assertEquals(5000000001L, seen[0].id());
		assertEquals(3, seen[0].version());
		assertEquals(5000000002L, seen[1].id());
		assertEquals(4, seen[1].version());
	}

	public void testOutsideTheDesktop() {
		// Only this test loses the desktop, since gwtSetUp defines it again before the next one.
		removeDesktop();
		try {
			new TestApp().launch(null);
			fail("launched outside the desktop");
		} catch (AssertionError e) {
		}
		try {
			AssetLauncher.open(new AssetRef(1, 1));
			fail("opened outside the desktop");
		} catch (AssertionError e) {
		}
	}
}
