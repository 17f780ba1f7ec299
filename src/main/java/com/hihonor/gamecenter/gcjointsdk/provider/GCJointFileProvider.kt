/*
 * Subclasses AndroidX FileProvider unchanged, so every file-sharing behavior is FileProvider's
 * own.
 */
package com.hihonor.gamecenter.gcjointsdk.provider

import androidx.core.content.FileProvider

class GCJointFileProvider : FileProvider()
