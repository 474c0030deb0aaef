/*
 * Plain public text fields with no logic; any may be null until set.
 */
package config;

/** The app details the server sends with its settings, which the About screen shows. */
public final class SettingsInfo {

    public String email, appName, contact, website, description, moreApps;
}
