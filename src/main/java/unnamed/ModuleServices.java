/*
 * Holds one shared instance with six service objects created up front, each of which builds
 * fragments for numbered tabs. Only PageService's tabs 49, 66 and 67 and WebService's two tabs
 * give real pages; every other factory returns a new EmptyFragment. AppService passes on the ad
 * SDK's current channel.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.wallpaper.realpage.home.LazyHomeFragment;
import com.quavafen.wallpaper.realpage.home.QuickEnjoyFragment;
import com.quavafen.wallpaper.realpage.home.WallpaperFragment;
import com.xm.ark.adcore.core.AdSdk;

/**
 * The tabs that other modules of the app give: the wallpaper module's pages, the web module's
 * web pages, and empty tabs for the modules that are not in this build.
 */
public class ModuleServices {
    /**
     * Created when the class loads, so every service exists before the first getInstance call.
     */
    private static final ModuleServices INSTANCE = new ModuleServices();
    private final TabService tabService = new TabService();
    private final PageService pageService = new PageService();
    private final FeatureService featureService = new FeatureService();
    private final ToolService toolService = new ToolService();
    private final WebService webService = new WebService();
    private final AppService appService = new AppService();

    public static ModuleServices getInstance() {
        return INSTANCE;
    }

    public TabService getTabService() {
        return tabService;
    }

    public PageService getPageService() {
        return pageService;
    }

    public FeatureService getFeatureService() {
        return featureService;
    }

    public ToolService getToolService() {
        return toolService;
    }

    public WebService getWebService() {
        return webService;
    }

    public AppService getAppService() {
        return appService;
    }

    /**
     * Each call builds a new fragment, so callers must not expect the same instance back.
     */
    public Fragment createTab228Fragment() {
        return new EmptyFragment();
    }

    public Fragment createTab232Fragment() {
        return new EmptyFragment();
    }

    public Fragment createTab229Fragment() {
        return new EmptyFragment();
    }

    /**
     * All three of this service's tabs are empty fragments.
     */
    public static class TabService {
        public Fragment createTab28Fragment() {
            return new EmptyFragment();
        }

        public Fragment createTab69Fragment() {
            return new EmptyFragment();
        }

        public Fragment createTab70Fragment() {
            return new EmptyFragment();
        }
    }

    /** The wallpaper module's pages: home, quick enjoy and wallpapers. */
    public static class PageService {
        public Fragment createTab49Fragment() {
            return new LazyHomeFragment();
        }

        public Fragment createTab66Fragment() {
            return new QuickEnjoyFragment();
        }

        public Fragment createTab67Fragment() {
            return new WallpaperFragment();
        }

        /**
         * Tab 77 sits with the pages but gives an empty fragment.
         */
        public Fragment createTab77Fragment() {
            return new EmptyFragment();
        }
    }

    public static class FeatureService {
        public Fragment createTab247Fragment() {
            return new EmptyFragment();
        }
    }

    public static class ToolService {
        public Fragment createTab21Fragment() {
            return new EmptyFragment();
        }
    }

    public static class WebService {
        /**
         * Both web tabs create the same fragment type, with no arguments set.
         */
        public Fragment createTab164Fragment(String channel) {
            return new SceneSdkWebFragment();
        }

        public Fragment createTab263Fragment(String channel) {
            return new SceneSdkWebFragment();
        }
    }

    public static class AppService {
        /**
         * Asked of the ad SDK on every call rather than stored here.
         */
        public String getChannel() {
            return AdSdk.getCurrentChannel();
        }
    }
}
