/*
 * Holds app-wide state in one object, created once, whose public fields screens read and write
 * directly. Because the instance is never replaced, whatever one screen leaves in a field or map
 * is what the next screen reads. Nothing here is persisted, so all of it starts over with each
 * process. Only the few private fields go through setters.
 */
package org.welvoria.school.mvvm.schema;

import android.content.Context;
import android.webkit.WebView;

import org.welvoria.school.model.NameValue;
import org.welvoria.school.mvvm.data.models.local.profile.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvoria.school.mvvm.util.banner.BannerView;

/**
 * The app's in-memory state, shared by every screen: reached as AppSchema.instance and AppSchema.getInstance().
 */
public class AppSchema {
    /**
     * Built when the class loads, so instance and getInstance() return the same object for the
     * life of the process.
     */
    public static final AppSchema instance = new AppSchema();

    public static AppSchema getInstance() {
        return instance;
    }

    /** Preference key of the data version the local database was built from. */
    public final String serverDbVersion = "serverDbVersion";
    /** The data version the last sync announced. */
    public String dbVersion = "0";
    /** The newer app version (an Update) the last sync announced, or null. */
    public Object appUpdate;
    /**
     * Both flags start false, the boolean default.
     */
    public boolean loadingHomeData;
    public boolean insertTileFilesToDB;
    /** The waiting dialog (a DialogPlus) shown while the data is rebuilt, or null. */
    public Object waitingDialog;
    public Context activityContext;
    public boolean clickDisable;
    /**
     * formBuilderData and mobile start as empty text, not null.
     */
    public String formBuilderData = "";
    public String mobile = "";
    public Profile userProfile;
    public WebView contentWebView;
    public int statusBarHeight;
    public int indexHome;
    public int lastParentId;
    /**
     * Starts at -1, one below the first index of a list.
     */
    public int pageHistoryLastIndex = -1;
    public int CURRENT_POSITION;
    public int PREV_POSITION;
    /**
     * These final maps, and the list below, are made once and start empty. They can be changed in
     * place but never swapped for new ones, so a reference taken to any of them stays current.
     */
    public final Map<String, String> templateReferenceData = new HashMap<>();
    public final Map<Integer, String> templateAdapterResult = new HashMap<>();
    /**
     * Keyed by service name, each holding the last state of that service's call.
     */
    public final Map<String, TemplateServiceStatus> dynamicWebServices = new HashMap<>();
    /** Views waiting for a dynamic api answer, by api name plus id. */
    public final List<NameValue> dynamicApiAdapters = new ArrayList<>();
    public final Map<String, String> getZipDataStatus = new HashMap<>();
    public final Map<String, List<?>> sliderTiles = new HashMap<>();
    public final Map<String, BannerView> middleSlider = new HashMap<>();
    public final Map<Integer, Integer> sliderPositionHistory = new HashMap<>();
    public final Map<String, Integer> onlineSliderPositionHistory = new HashMap<>();
    public final Map<Integer, Object> rollAdapter = new HashMap<>();
    public final Map<Integer, Object> rollAdapterData = new HashMap<>();
    public final Map<Integer, Boolean> rollAdapterAnswered = new HashMap<>();

    /**
     * The private fields change only through their setters and start empty or zero.
     */
    private String headerTitle = "";
    private String epubFile = "";
    private int painProfileId;
    private String toolbarBackground = "";
    private String themeBackground = "";

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getEpubFile() {
        return epubFile;
    }

    public void setEpubFile(String epubFile) {
        this.epubFile = epubFile;
    }

    public int getPainProfileId() {
        return painProfileId;
    }

    public void setPainProfileId(int painProfileId) {
        this.painProfileId = painProfileId;
    }

    public void setToolbarBackground(String toolbarBackground) {
        this.toolbarBackground = toolbarBackground;
    }

    public void setThemeBackground(String themeBackground) {
        this.themeBackground = themeBackground;
    }
}
