/*
 * Keeps app-wide settings in one shared object: a flag for whether an update check has run, ad
 * unit identifiers for banner and interstitial ads (one test pair plus two of each kind), and
 * several web addresses. Callers get the object through getInstance and then read or replace
 * values with plain getters and setters. Nothing is loaded from or saved to storage, so every
 * value lives only in memory for as long as the instance does.
 */
package com.ralbenia.waecpastpapers.utils;

public class AppDataStore {

    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static AppDataStore _selfInstance;

    /**
     * Starts false in each new instance, so the flag does not carry over once the instance is
     * rebuilt.
     */
    private boolean updateChecked = false;
    private String testBanner = "ca-app-pub-3940256099942544/6300978111"; //test banner key
    private String testInterstitial = "ca-app-pub-3940256099942544/1033173712"; //test interstitial key
    private String  banner1 = "YOUR_BANNER_1_AD_UNIT_ID",
                    banner2 = "YOUR_BANNER_2_AD_UNIT_ID",
                    interstitial1 = "YOUR_INTERSTITIAL_1_AD_UNIT_ID",
                    interstitial2 = "YOUR_INTERSTITIAL_2_AD_UNIT_ID";

    private String playStoreAppURL = "https://play.google.com/store/apps/details?id=com.example.pastpapers";
    private String playStoreDevURL = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    private String privacyPolicyURL = "https://privacy.example/";
    private String papersURL = "https://papers.example/";

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private AppDataStore(){
    }

    /**
     * Builds the instance only when none exists yet, so later calls return the same object and a
     * value set through one caller is seen by all the others.
     */
    public static AppDataStore getInstance() {
        if(_selfInstance == null){
            _selfInstance = new AppDataStore();
        }
        return _selfInstance;
    }

    public boolean isUpdateChecked() {
        return updateChecked;
    }

    public void setUpdateChecked(boolean updateChecked) {
        this.updateChecked = updateChecked;
    }

    public String getTestBanner() {
        return testBanner;
    }

    /**
     * Like the other setters, this stores the value as given with no checks, so a null or empty
     * string is accepted and then returned by the matching getter.
     */
    public void setTestBanner(String testBanner) {
        this.testBanner = testBanner;
    }

    public String getTestInterstitial() {
        return testInterstitial;
    }

    public void setTestInterstitial(String testInterstitial) {
        this.testInterstitial = testInterstitial;
    }

    public String getBanner1() {
        return banner1;
    }

    public void setBanner1(String banner1) {
        this.banner1 = banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public void setBanner2(String banner2) {
        this.banner2 = banner2;
    }

    public String getInterstitial1() {
        return interstitial1;
    }

    public void setInterstitial1(String interstitial1) {
        this.interstitial1 = interstitial1;
    }

    public String getInterstitial2() {
        return interstitial2;
    }

    public void setInterstitial2(String interstitial2) {
        this.interstitial2 = interstitial2;
    }

    public String getPlayStoreAppURL() {
        return playStoreAppURL;
    }

    public void setPlayStoreAppURL(String playStoreAppURL) {
        this.playStoreAppURL = playStoreAppURL;
    }

    public String getPlayStoreDevURL() {
        return playStoreDevURL;
    }

    public void setPlayStoreDevURL(String playStoreDevURL) {
        this.playStoreDevURL = playStoreDevURL;
    }

    public String getPrivacyPolicyURL() {
        return privacyPolicyURL;
    }

    public void setPrivacyPolicyURL(String privacyPolicyURL) {
        this.privacyPolicyURL = privacyPolicyURL;
    }

    public String getPapersURL() {
        return papersURL;
    }

    public void setPapersURL(String papersURL) {
        this.papersURL = papersURL;
    }
}
