/*
 * Represents a version made of three numeric base parts, an app id string and an app major with an
 * optional minor and build, and converts it to and from dotted text. parse splits on dots and
 * checks each numeric token, toString drops zero or null trailing app parts, and compareTo orders
 * two versions field by field, but only when their app ids match.
 */
package com.dalbevio.sdk.core

import com.dalbevio.sdk.core.exception.IncompatibleVersionException
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException

public data class Version(
    public val baseMajor: Int,
    public val baseMinor: Int,
    public val baseBuild: Int,
    public val appId: String,
    public val appMajor: Int,
    public val appMinor: Int? = null,
    public val appBuild: Int? = null,
) {
    /**
     * A version as a module's firmware info reports it: unsigned major and minor bytes, the patch,
     * the two-letter board id, the firmware branch byte, the protocol version and the milestone.
     */
    public constructor(major: Byte, minor: Byte, patch: Int, board: String, firmwareBranch: Byte, protocolVersion: Int, milestone: Int?) :
        this(major.toInt() and 0xFF, minor.toInt() and 0xFF, patch, board, firmwareBranch.toInt() and 0xFF, protocolVersion, milestone)

    /**
     * Compares baseMajor, baseMinor, baseBuild, appMajor, appMinor and appBuild in that order and
     * returns the difference of the first pair that differs, so only its sign is meaningful, and a
     * null minor or build counts as 0. For example, 1.2.3.AB.4 against 1.2.3.AB.4.0.1 reaches
     * appBuild and returns 0 - 1 = -1.
     */
    @Throws(IncompatibleVersionException::class)
    public operator fun compareTo(other: Version): Int {
        // Versions with different app ids have no order, so this throws
        // IncompatibleVersionException instead of returning a value.
        if (appId != other.appId) {
            throw IncompatibleVersionException("Cannot compare versions with different appId: $appId and ${other.appId}")
        }

        when {
            baseMajor != other.baseMajor -> return baseMajor - other.baseMajor
            baseMinor != other.baseMinor -> return baseMinor - other.baseMinor
            baseBuild != other.baseBuild -> return baseBuild - other.baseBuild
            appMajor != other.appMajor -> return appMajor - other.appMajor
            (appMinor ?: 0) != (other.appMinor ?: 0) -> return (appMinor ?: 0) - (other.appMinor ?: 0)
            else -> return (appBuild ?: 0) - (other.appBuild ?: 0)
        }
    }

    public val isDummy: Boolean get() = appId == "XX"

    override fun toString(): String {
        // Zero and null parts are dropped, except that a zero or null minor prints as 0 when a
        // nonzero build follows, so "1.2.3.AB.4.0.5" keeps the build in its place.
        val aMinorStr = if ((appMinor != null && appMinor != 0) || (appBuild != null && appBuild != 0)) ".${appMinor ?: 0}" else ""
        val aBuildStr = if (appBuild != null && appBuild != 0) ".$appBuild" else ""
        return "$baseMajor.$baseMinor.$baseBuild.$appId.$appMajor$aMinorStr$aBuildStr"
    }

    public companion object {
        @Throws(IncorrectArgumentsException::class)
        public fun parse(versionString: String): Version {
            // Splits on every dot, so a trailing dot or doubled dots produce empty tokens that
            // fail toIntOrNull, except at index 3, where the app id is taken as it is, even when
            // empty.
            val tokens = versionString.split(".")

            // Five tokens are required; appMinor and appBuild are optional. Tokens after the
            // seventh are ignored.
            if (tokens.size < 5) {
                throw IncorrectArgumentsException("Invalid version string: $versionString")
            }

            val baseMajor =
                tokens[0].toIntOrNull() ?: throw IncorrectArgumentsException("Invalid base major version: ${tokens[0]}")
            val baseMinor =
                tokens[1].toIntOrNull() ?: throw IncorrectArgumentsException("Invalid base minor version: ${tokens[1]}")
            val baseBuild =
                tokens[2].toIntOrNull() ?: throw IncorrectArgumentsException("Invalid base build version: ${tokens[2]}")
            val appId = tokens[3]
            val appMajor =
                tokens[4].toIntOrNull() ?: throw IncorrectArgumentsException("Invalid app major version: ${tokens[4]}")
            val appMinor = if (tokens.size > 5) {
                tokens[5].toIntOrNull() ?: throw IncorrectArgumentsException("Invalid app minor version: ${tokens[5]}")
            } else {
                null
            }
            val appBuild = if (tokens.size > 6) {
                tokens[6].toIntOrNull() ?: throw IncorrectArgumentsException("Invalid app build version: ${tokens[6]}")
            } else {
                null
            }

            // An app minor of 0 is stored as null, while an app build of 0 is kept, so parsing
            // 1.2.3.AB.4.0.0 gives appMinor null and appBuild 0, and toString prints it as
            // 1.2.3.AB.4.
            return Version(
                baseMajor = baseMajor,
                baseMinor = baseMinor,
                baseBuild = baseBuild,
                appId = appId,
                appMajor = appMajor,
                appMinor = if (appMinor == 0) null else appMinor,
                appBuild = appBuild,
            )
        }
    }
}
