package com.renvavik.chipsmanager;

/**
 * Holds the type named by {@link IDisappearingViewsManager}. Nothing in the app uses it, so it has
 * no members.
 */
class DisappearingViewsManager {

    static class DisappearingViewsContainer {
    }
}
