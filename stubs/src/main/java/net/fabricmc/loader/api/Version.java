// Stand-in for Fabric Loader's Version: a mod's version as written.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
