/*
 * Creates and measures windows for plugin applications within the window manager's default parent.
 * Floating windows get a default position when none is set. Application windows are fixed,
 * headerless and maximised. Both area sizes fall back to 100 pixels when there is no default
 * parent.
 */
package arc.mf.desktop.plugin.wm;

import arc.gui.gwt.widget.ContainerWidget;
import arc.gui.gwt.widget.window.Window;
import arc.gui.gwt.widget.window.WindowManager;
import arc.gui.window.WindowProperties;
import arc.mf.desktop.plugin.PluginApplication;

public class PluginDesktopWindowManager {

	public static Window createNewWindow(WindowProperties wp) {
		
		// If no position has been set (all offsets are -1), use a default position
		if (wp.left() == -1 && wp.top() == -1 && wp.bottom() == -1 && wp.right() == -1) {
			wp.setPosition(100, 50);
		}
		
		return Window.create(wp);
	}
	
	public static int windowAreaWidth() {

		ContainerWidget pw = WindowManager.manager().defaultParent();
		if (pw == null) {
			// With this fallback, a normalized application width of 0.5 gives 50 pixels.
			return 100;
		}
		
		return pw.width();
	}
	
	public static int windowAreaHeight() {

		ContainerWidget pw = WindowManager.manager().defaultParent();
		if (pw == null) {
			return 100;
		}
		
		return pw.height();
	}
	
	public static Window createApplicationWindow(PluginApplication pa, PluginWindowState.State ws) {

		WindowProperties wp = new WindowProperties();
		
		wp.setTitle(pa.title());
		wp.setCanBeClosed(false);
		wp.setCanBeMoved(false);
		wp.setShadow(false);
		wp.setShowHeader(false);
		wp.setShowFooter(false);
		wp.setMaximised(true);
		
		return Window.create(WindowManager.manager().defaultParent(), wp);
	}
}
