/*
 * Holds a version record and compares dot-separated version strings numerically. Each string is
 * split on "." into an array that is cached on first use: aversion from version, mversion from
 * minimum_version, and xversion from app_version or setXversion. checkAVersion and checkMinVersion
 * compare these caches part by part through getVersionByIndex, while checkVersion compares two
 * strings passed in. app_version must be set before either check runs, unless setXversion was
 * called first.
 */
package com.ralrerex.android.pojo

data class Version(
    val id: Long? = null,
    val version: String = "",
    val build: String? = null,
    val changelist: String? = null,
    val minimum_version: String? = null,
    val minimum_build: String? = null
) {
    private val TAG: String = "AndroidVersion"

    /**
     * These caches are filled lazily and are never rebuilt from their source fields, so a later
     * setApp_version does not change xversion.
     */
    private var aversion: Array<String>? = null
    private var mversion: Array<String>? = null
    private var xversion: Array<String>? = null
    private var app_version: String? = null

    private var skippedVersion: String? = null

    fun getApp_version(): String? {
        return app_version
    }

    fun setApp_version(app_version: String?) {
        this.app_version = app_version
    }

    fun getSkippedVersion(): String? {
        return skippedVersion
    }

    fun setSkippedVersion(skippedVersion: String?) {
        this.skippedVersion = skippedVersion
    }

    fun setAppVersion(app_version: String?) {
        this.app_version = app_version
    }

    /**
     * Replaces the cached app version parts directly, so "2.4.1" becomes ["2", "4", "1"].
     */
    fun setXversion(xversion: String) {
        this.xversion = xversion.split("\\.".toRegex()).toTypedArray()
    }

    fun getMinVer(index: Int): Int {
        if (mversion == null) {
            mversion = minimum_version!!.split("\\.".toRegex()).toTypedArray()
        }
        return Integer.parseInt(mversion!!.get(index))
    }

    fun getVer(index: Int): Int {
        if (aversion == null) {
            aversion = version.split("\\.".toRegex()).toTypedArray()
        }
        return Integer.parseInt(aversion!!.get(index))
    }

    /**
     * xversion must be set first by setXversion or by one of the check methods, or the !! throws.
     */
    fun getVerx(index: Int): Int {
        return Integer.parseInt(xversion!!.get(index))
    }

    /**
     * Parts are parsed as integers, so "10" ranks above "9". A non-numeric part throws
     * NumberFormatException, and a missing index also throws.
     */
    fun getVersionByIndex(index: Int, versionArray: Array<String>?): Int {
        return Integer.parseInt(versionArray!!.get(index))
    }

    /**
     * Returns true only when newVersion is strictly newer in its first three parts. Equal versions
     * return false, and parts past the third are ignored. For example, "1.10.0" against "1.9.5"
     * ties on 1, then 10 > 9 gives true.
     */
    fun checkVersion(newVersion: String, appVersion: String): Boolean {
        var result = false
        val _newVersion = newVersion.split("\\.".toRegex()).toTypedArray()
        val _appVersion = appVersion.split("\\.".toRegex()).toTypedArray()

        if (getVersionByIndex(0, _newVersion) > getVersionByIndex(0, _appVersion)) {
            result = true
        } else if (getVersionByIndex(0, _newVersion) == getVersionByIndex(0, _appVersion)) {
            if (getVersionByIndex(1, _newVersion) > getVersionByIndex(1, _appVersion)) {
                result = true
            } else if (getVersionByIndex(1, _newVersion) == getVersionByIndex(1, _appVersion)) {
                // The third part is read only when the first two tie, so a shorter string like
                // "1.2" works unless it matches that far.
                if (getVersionByIndex(2, _newVersion) > getVersionByIndex(2, _appVersion)) {
                    result = true
                }
            }
        }

        return result
    }

    fun checkAVersion(): Boolean {
        var result = false
        if (aversion == null) {
            aversion = version.split("\\.".toRegex()).toTypedArray()
        }
        if (xversion == null) {
            xversion = app_version!!.split("\\.".toRegex()).toTypedArray()
        }
        if (getVersionByIndex(0, aversion) > getVersionByIndex(0, xversion)) {
            result = true
        } else if (getVersionByIndex(0, aversion) == getVersionByIndex(0, xversion)) {
            if (getVersionByIndex(1, aversion) > getVersionByIndex(1, xversion)) {
                result = true
            } else if (getVersionByIndex(1, aversion) == getVersionByIndex(1, xversion)) {
                if (getVersionByIndex(2, aversion) > getVersionByIndex(2, xversion)) {
                    result = true
                }
            }
        }
        return result
    }

    // True when the minimum required version is newer than the app version
    fun checkMinVersion(): Boolean {
        // Uses the same comparison as checkAVersion, with minimum_version on the left: a minimum
        // of "2.0.0" against an app version of "1.9.9" gives true.
        var result = false
        if (mversion == null) {
            mversion = minimum_version!!.split("\\.".toRegex()).toTypedArray()
        }
        if (xversion == null) {
            xversion = app_version!!.split("\\.".toRegex()).toTypedArray()
        }

        if (getVersionByIndex(0, mversion) > getVersionByIndex(0, xversion)) {
            result = true
        } else if (getVersionByIndex(0, mversion) == getVersionByIndex(0, xversion)) {
            if (getVersionByIndex(1, mversion) > getVersionByIndex(1, xversion)) {
                result = true
            } else if (getVersionByIndex(1, mversion) == getVersionByIndex(1, xversion)) {
                if (getVersionByIndex(2, mversion) > getVersionByIndex(2, xversion)) {
                    result = true
                }
            }
        }
        return result
    }
}
