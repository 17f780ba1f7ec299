package com.hihonor.gamecenter.gcjointsdk.framework

/**
 * Shared keys and flags. Keys are matched as raw strings, so renaming a value breaks any side that
 * still uses the old one. sClassloader is lateinit: reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
object PluginStatic {
    /**
     * activity result code.
     */
    const val ACTIVITY_RESULT_CODE = "ACTIVITY_RESULT_CODE"

    /**
     * activity result content.
     */
    const val ACTIVITY_RESULT_CONTENT = "ACTIVITY_RESULT_CONTENT"

    /**
     * clear top tag.
     */
    const val PARAM_CLEAR_TOP = "CLEAR_TOP"

    /**
     * component name.
     */
    const val PARAM_LAUNCH_COMPONENT = "LAUNCH_COMPONENT"

    /**
     * plugin name.
     */
    const val PARAM_PLUGIN_NAME = "PLUGIN_NAME"

    /**
     * common activity name.
     */
    const val PARAM_COMM_ACT_NAME = "PARAM_COMM_ACT_NAME"

    /**
     * use host resources tag.
     */
    const val PARAM_USE_HOST_RESOURCES = "USE_HOST_RESOURCES"

    /**
     * log enable tag.
     */
    const val PARAM_LOG_ENABLE = "LOG_ENABLE"

    /**
     * log tag.
     */
    const val PARAM_LOG_TAG = "LOG_TAG"

    /**
     * theme tag.
     */
    const val PARAM_THEME = "param_theme"

    /**
     * flag PARAM_START_PLUGIN_INTERNAL_ACTIVITIE.
     */
    const val PARAM_START_PLUGIN_INTERNAL_ACTIVITIE = "PARAM_START_PLUGIN_INTERNAL_ACTIVITIE"

    /**
     * do not use host resource.
     */
    const val NOT_USE_HOST_RESOURCES = -1

    /**
     * use host resource.
     */
    const val USER_HOST_RESOURCES = 1

    /**
     * class loader.
     */
    lateinit var sClassloader: ClassLoader
}
