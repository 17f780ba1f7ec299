/*
 * Manages a plugin archive that ships in assets under gcjoint or arrives as a staged update file.
 * It picks the newest of the recorded current version, the assets copy and any staged update,
 * moves that file into the private plugins directory, can extract native libraries, and records
 * versions in SharedPreferences. setApplication must run first, because every version read and
 * write goes through sp. At run time getClassLoader resolves the installed file from the cached or
 * stored version, then getOrCreateClassLoaderByPath builds and caches a loader per package and
 * version code, loads its resources and passes the loader to each registered content provider
 * proxy. injectCurrentClassLoader instead places the installed plugin's dex into a loader the
 * caller supplies.
 */
package com.hihonor.gamecenter.gcjointsdk.framework

import a.a.a.a.b.b_2
import a.a.a.a.b.c_2
import a.a.a.a.b.d_2
import a.a.a.a.b.f_2
import a.a.a.a.b.h.a_2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater

import com.hihonor.gamecenter.gcjointsdk.app.AppTraces
import com.hihonor.gamecenter.gcjointsdk.framework.activity.IPluginActivity
import com.hihonor.gamecenter.gcjointsdk.utils.GCLog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile

/**
 * 多版本更新的兼容性说明
 * 1、对当前版本进行更新时，更新包使用加后缀”_update“的文件，安全校验通过后，才替换当前版本
 * 2、重装当前版本时，当前版本相同，更新包版本也相同，使用”_temp“临时文件，安全校验通过才可以正常使用
 */
object PluginManager {

    /**
     * Used as the plugin name by injectCurrentClassLoader, so its installed path goes through the
     * same version lookup as any other plugin.
     */
    const val PLUGIN_NAME = "hihonor_gcjointsdk.img"
    const val PLUGIN_FOLDER = "gcjoint"

    /**
     * Keyed by plugin file path, so each distinct file is parsed once per process; no method in
     * this object removes entries, even after the file at that path is replaced.
     */
    val packageInfoMap: MutableMap<String, PackageInfo> = linkedMapOf()
    /**
     * Holds each loader under two keys: packageName plus versionCode, and the bare packageName,
     * which points at the most recently created loader for that package.
     */
    val classLoaderMap: MutableMap<String, ClassLoader> = linkedMapOf()
    /**
     * Live plugin activities; getActivitys returns this list itself, so callers see it and can
     * change it directly.
     */
    private val sInstances = ArrayList<IPluginActivity>()
    /**
     * Each proxy registered here is handed every plugin loader created after it was added; nothing
     * in this object removes a proxy.
     */
    private val contentProviderProxies = ArrayList<a_2>()
    private const val SP_NAME = "gc_plugin"
    /**
     * SharedPreferences keys are this prefix plus the plugin name; a missing key reads as
     * Int.MIN_VALUE, which the code treats as nothing recorded.
     */
    const val CUR_VERION_KEY_PREFIX = "cur_version_of_"
    const val UPDATE_VERION_KEY_PREFIX = "update_version_of_"
    private const val TAG = "PluginManager"

    /**
     * Assigned only by setApplication; reading it earlier throws
     * UninitializedPropertyAccessException in every version getter and saver.
     */
    lateinit var sp: SharedPreferences

    /**
     * Per-process copy of the current version for each plugin name, filled on first lookup and
     * refreshed by realInstall; once an entry exists, SharedPreferences are not read again for
     * that name.
     */
    private val cacheForVersion = linkedMapOf<String, Int>()

    /**
     * Keyed by plugin name concatenated with the version, so "p.img" and 7 give "p.img7"; the
     * value is the canonical install path built from that pair.
     */
    private val cacheForPluginPath = linkedMapOf<String, String>()

    /**
     * 安装失败
     */
    const val INSTALL_STATUS_FAILED: Int = 0

    /**
     * 已经安装过，不需要安装
     */
    const val INSTALL_STATUS_ALREADY_INSTALLED: Int = 1

    /**
     * 安装成功
     */
    const val INSTALL_STATUS_REINSTALL: Int = 2
    /**
     * Empties LayoutInflater's static constructor cache through reflection, so views inflated
     * after a plugin upgrade resolve against the new loader; any failure, such as the field being
     * absent, is silently ignored.
     */
    private fun clearLayoutInflateCache() {
        try {
            val declaredField =
                LayoutInflater::class.java.getDeclaredField("sConstructorMap")
            declaredField.isAccessible = true
            (declaredField[null] as HashMap<*, *>).clear()
        } catch (unused:Exception) {
        }
    }

    /**
     * The !! makes a null argument throw NullPointerException instead of storing null.
     */
    fun add(activity: IPluginActivity?) {
        sInstances.add(activity!!)
    }

    /**
     * With a slash separator, getAbsoluteName("a.img") gives "gcjoint/a.img", the form
     * installPlugin uses to open assets.
     */
    fun getAbsoluteName(relativeName: String): String {
        return PLUGIN_FOLDER + File.separator + relativeName
    }

    /**
     * 返回当前插件Activity列表
     */
    fun getActivitys(): MutableList<IPluginActivity> {
        return sInstances
    }

    /**
     * 返回当前使用的classloader
     */
     @Throws(Exception::class)
     fun getClassLoader(context: Context, pluginName :String): ClassLoader {
        // Both steps can throw: path resolution throws when no plugin file is found, and loader
        // creation throws when the archive cannot be parsed.
        val pluginPath = getPluginInstallPath(context,pluginName)
        return getOrCreateClassLoaderByPath(context, pluginPath)
    }

    /**
     * 返回当前安装版本
     */
    fun getCurInstalledVersion(pluginName: String): Int {
        // Returns Int.MIN_VALUE when no install was ever recorded; unlike getPluginInstallPath it
        // neither consults the in-memory cache nor scans the plugins directory.
        return sp.getInt(
            CUR_VERION_KEY_PREFIX + pluginName,
            Int.MIN_VALUE
        )
    }

    @Throws(Exception::class)
    fun getOrCreateClassLoaderByPath(context: Context, pluginFilePath: String?): ClassLoader {
        // getOrCreatePkgInfo throws rather than returning null, so a missing or unreadable file
        // surfaces here as a RuntimeException.
        val packageInfo = getOrCreatePkgInfo(context, pluginFilePath)!!
        // 未发生升级 直接使用使用升级的插件进行加载
        val classLoaderName = packageInfo.packageName + packageInfo.versionCode
        // For package "com.a" with versionCode 12 the key is "com.a12"; a hit means this exact
        // version already has a loader, and all the setup below is skipped.
        var classLoader = classLoaderMap[classLoaderName]
        // A hit on the bare package name without a hit on the versioned key means another version
        // of the same package was loaded earlier, which is treated as an upgrade.
        if (classLoader == null) {
            // 通过该插件的包名获取
            if (classLoaderMap[packageInfo.packageName] != null) {
                // 发生了版本升级那么尝试清空LayoutInflater的构造缓存，随后新插件内部会重新添加新的缓存
                clearLayoutInflateCache()
                // 移除旧 classloader 缓存
                classLoaderMap.remove(packageInfo.packageName)
            }
            // The private lib directory, which realInstall also fills with extracted native
            // libraries, is passed with the file path and the host's loader as parent.
            val dexOpt = context.getDir("lib", Context.MODE_PRIVATE).canonicalPath
            classLoader = a.a.a.a.a.a_2(pluginFilePath, dexOpt, context.classLoader)

            // 存放到classloader
            classLoaderMap[classLoaderName] = classLoader
            // 存放到classloader cache ，当classloader没有被更新时，下次可以直接获取
            classLoaderMap[packageInfo.packageName] = classLoader

            val resource = context.resources
            // Resources are loaded only when a loader is newly created; a hit on the versioned key
            // reuses whatever was loaded before.
            f_2.b.loadResources(context, resource, pluginFilePath)
            //设置sourceDir属性，用于绕开系统部分api在处理packginfo时，不能正确获取到新插件资源绝对路径而返回Application的路径
            packageInfo.applicationInfo.sourceDir = pluginFilePath
            // Both paths are set before getResourcesForApplication runs below, so the resources
            // built for AppTraces come from the plugin file.
            packageInfo.applicationInfo.publicSourceDir = pluginFilePath

            // 插件代码会引用AppTraces单例对象,而单例对象创建时需要Resource,所以提前初始化
            AppTraces.resources = d_2(
                context.resources,
                context.packageManager.getResourcesForApplication(packageInfo.applicationInfo)
            )

            // Nothing here catches an exception a proxy throws, so it propagates to the caller
            // after the loader has already been cached.
            for (proxy in contentProviderProxies) {
                proxy.createAndActivateRealContentProvider(classLoader)
            }
        }
        // 切换当前使用的classLoader
        this.currentClassLoader = classLoader
        // The currentClassLoader assignment above also runs on cache hits, so the last path
        // requested becomes the active loader.
        return classLoader
    }

    /**
     * Returns the cached PackageInfo for the path, or parses the file with GET_ACTIVITIES and
     * caches it; a null context or path throws through !!, a failed parse throws RuntimeException,
     * so a non-null value always comes back.
     */
    fun getOrCreatePkgInfo(context: Context?, pluginFilePath: String?): PackageInfo? {
        // 优先从缓存获取包信息
        var packageInfo = packageInfoMap[pluginFilePath]
        if (packageInfo == null) {
            packageInfo =
                a.a.a.a.b.a_2.a.a(context!!, pluginFilePath!!, PackageManager.GET_ACTIVITIES)
            if (packageInfo == null) {
                throw RuntimeException("Get Package Info Failed!")
            }
            packageInfoMap[pluginFilePath] = packageInfo
        }
        return packageInfo
    }

    /**
     * Resolves which installed version to use: first the in-memory cache, then SharedPreferences,
     * then a scan of the plugins directory; it then builds the file path for that version.
     */
    fun getPluginInstallPath(context: Context, pluginName :String): String {
        var version: Int? = cacheForVersion[pluginName]
        if (version == null) {
            version = sp.getInt(
                CUR_VERION_KEY_PREFIX + pluginName,
                Int.MIN_VALUE
            )
            // Covers the case where no version is recorded but a file is on disk: the first
            // directory entry that matches the pattern decides the version, so with several
            // matching files the choice follows the order of list().
            if (Int.MIN_VALUE == version) {
                // 未记录当前版本时，从插件安装目录中查找已安装的插件
                val pattern = c_2.a.a(pluginName)
                val pluginsDir = context.getDir("plugins", Context.MODE_PRIVATE)
                var pluginFileName: String? = null
                val files = pluginsDir.list()
                if (files != null) {
                    for (name in files) {
                        val matcher = pattern.matcher(name)
                        if (matcher.matches()) {
                            pluginFileName = matcher.group(2)
                            break
                        }
                    }
                }

                // A missing, empty or unmatched plugins directory ends here with IOException,
                // which getClassLoader and loadResource pass on.
                if (pluginFileName == null || pluginFileName.isEmpty()) {
                    throw IOException("plugin is not exist")
                }
                // If the second capture group is not a decimal integer, toInt throws
                // NumberFormatException.
                version = pluginFileName.toInt()
            }
            // The version is cached whether it came from preferences or the scan; a scanned value
            // is not written back to preferences.
            cacheForVersion[pluginName] = version!!
        }
        return getPluginInstallPath(context, pluginName, version)
    }

    private fun updateVersionCache(pluginName: String, version: Int) {
        cacheForVersion[pluginName] = version
    }

    /**
     * 获取插件安装位置
     *
     * @param context 上下文
     * @param version 版本
     * @return 插件安装位置
     */
     @Throws(IOException::class)
     fun getPluginInstallPath(
        context: Context,
        pluginName: String,
        version: Int?
    ): String {
        //get from cache first
        var pluginPath = cacheForPluginPath.get(pluginName+version)

        // The file is c_2.a.b(pluginName) followed by an underscore, the version and .apk, inside
        // getDir("plugins"); if that call gave "core" and the version were 5, the path would end
        // in core_5.apk. A null version appears as the text null.
        if (TextUtils.isEmpty(pluginPath)) {
            val pluginFileName = c_2.a.b(pluginName)
            val pluginFileName2 = "${pluginFileName}_$version.apk"

            val pluginsDir = context.getDir("plugins", Context.MODE_PRIVATE)
            pluginPath = File(pluginsDir, pluginFileName2).canonicalPath

            //cache to the mem
            cacheForPluginPath[pluginName+version] = pluginPath
        }

        return pluginPath!!
    }

    /***
     * 获取插件安装临时路径
     * @param context
     * @param pluginName 插件名称
     * @param version 插件版本号
     * @return 安装临时路径
     */
    fun getPluginTempPath(context: Context, pluginName: String, version: Int): String? {
        var temPath: String? = null
        try {
            // Install path plus _temp, e.g. core_5.apk_temp; returns null if resolving the
            // canonical path throws IOException.
            temPath = getPluginInstallPath(context, pluginName, version) + "_temp"
        } catch (ignored: IOException) {
        }
        return temPath
    }

    /**
     * 获取插件更新路径
     *
     * @param context
     * @param pluginName 插件名称
     * @param version 插件版本号
     * @return 更新路径
     */
    fun getPluginUpdatePath(context: Context, pluginName: String, version: Int): String? {
        var temPath: String? = null
        try {
            // Staging file for a downloaded update, e.g. core_5.apk_update; it becomes the
            // installed file only after updatePlugin's check passes.
            temPath = getPluginInstallPath(context, pluginName, version) + "_update"
        } catch (ignored: IOException) {
        }
        return temPath
    }

    /**
     * 返回更新版本
     */
    fun getUpdateVersion(pluginName: String): Int {
        // Int.MIN_VALUE means no staged update was recorded; realInstall sets this to the
        // installed version after each successful install.
        return sp.getInt(
            UPDATE_VERION_KEY_PREFIX +pluginName,
            Int.MIN_VALUE
        )
    }

    /**
     * 将插件dex替换为指定classLoader的dexElements
     */
     fun injectCurrentClassLoader(classLoader: ClassLoader) {
        // The archive is always the installed PLUGIN_NAME file, and the odex directory is the one
        // realInstall empties after each install.
        val pluginMergeAppName : String = PLUGIN_NAME
        val pluginPath = getPluginInstallPath(AppTraces.application, pluginMergeAppName)
        val dexOpt = AppTraces.application.getDir("odex", Context.MODE_PRIVATE).canonicalPath
        val archives = ArrayList<File>()
        archives.add(File(pluginPath))
        val optimizedDirectory = File(dexOpt)
        // archives holds exactly one file at this point, so this branch is always taken.
        if (!archives.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android M and later, the three attempts below differ only in the signature
                // they ask for; each runs when the previous one raises NoSuchMethodException, and
                // the last one rethrows if it also fails.
                val pathList = b_2.a(classLoader, "pathList").get(classLoader)
                val suppressedExceptions = ArrayList<IOException>()
                // 反射执行makePathElements生成dexElements数组对象
                val dexElements = try {
                    b_2.a(
                        pathList, "makePathElements",
                        MutableList::class.java,
                        File::class.java,
                        MutableList::class.java
                    ).invoke(
                        pathList,
                        ArrayList(archives),
                        optimizedDirectory,
                        suppressedExceptions
                    ) as Array<*>
                } catch (e: NoSuchMethodException) {
                    GCLog.e(
                        "SplitCompatDexLoader",
                        "NoSuchMethodException: makePathElements(List,File,List) failure"
                    )
                    // Second attempt: ArrayList parameter types instead of List.
                    try {
                        b_2.a(
                            pathList, "makePathElements",
                            ArrayList::class.java,
                            File::class.java,
                            ArrayList::class.java
                        ).invoke(
                            pathList,
                            ArrayList(archives),
                            optimizedDirectory,
                            suppressedExceptions
                        ) as Array<*>
                    } catch (e1: NoSuchMethodException) {
                        GCLog.e(
                            "SplitCompatDexLoader",
                            "NoSuchMethodException: makeDexElements(ArrayList,File,ArrayList) failure"
                        )
                        GCLog.w(
                            "SplitCompatDexLoader",
                            "NoSuchMethodException: try use v19 instead"
                        )
                        // Third attempt uses the four-argument b_2.a overload; its
                        // NoSuchMethodException is the one propagated to the caller.
                        try {
                            b_2.a(
                                pathList,
                                ArrayList(archives),
                                optimizedDirectory,
                                suppressedExceptions
                            )
                        } catch (e2: NoSuchMethodException) {
                            GCLog.e(
                                "SplitCompatDexLoader",
                                "NoSuchMethodException: makeDexElements(List,File,List) failure"
                            )
                            throw e2
                        }
                    }
                }
                // The array built from the plugin archive alone is stored under the name
                // dexElements; this happens before suppressed exceptions are checked, so it stays
                // even when one is then thrown.
                b_2.a(pathList, "dexElements", dexElements)
                // The loop throws on its first element, so only the first suppressed IOException
                // is logged and raised.
                if (suppressedExceptions.size > 0) {
                    for (e in suppressedExceptions) {
                        GCLog.e("SplitCompatDexLoader", "Exception in makePathElement", e)
                        throw e
                    }
                }
            } else {
                // Before M only the four-argument b_2.a overload is tried, with the same
                // single-archive list and the same first-exception handling.
                val pathList = b_2.a(classLoader, "pathList").get(classLoader)
                val suppressedExceptions = ArrayList<IOException>()
                b_2.a(
                    pathList,
                    "dexElements",
                    b_2.a(
                        pathList,
                        ArrayList<File>(archives),
                        optimizedDirectory,
                        suppressedExceptions
                    )
                )
                if (suppressedExceptions.size > 0) {
                    for (e in suppressedExceptions) {
                        GCLog.e("SplitCompatDexLoader", "Exception in makeDexElement", e)
                        throw e
                    }
                }
            }
        }
    }


    /**
     * Stages a downloaded file as the update for version: it is moved to the _update path,
     * replacing any file there, and the update version is saved so the next installPlugin call
     * picks it up. Returns false when the source is missing or both move attempts fail; nothing is
     * verified or installed here.
     */
    fun installNewPlugin(pluginName: String, version: Int, pluginFilePath: String): Boolean{
        var result = false
        val pluginUpdatePath = getPluginUpdatePath(AppTraces.application, pluginName, version)
        if (File(pluginFilePath).exists()) {
            try {
                val original = File(pluginFilePath)
                val target = File(pluginUpdatePath!!)
                // delete returns false when there was nothing to delete, hence the exists check;
                // an existing target that cannot be deleted skips the move and yields false.
                val deleteResult = target.delete()
                if (deleteResult || !target.exists()) {
                    var renameResult = original.renameTo(target)
                    if (!renameResult) {
                        try{
                            // Runs when renameTo fails, for example across file systems; an
                            // exception here is swallowed and leaves renameResult false.
                            Files.move(original.toPath(),target.toPath(),StandardCopyOption.REPLACE_EXISTING)
                            renameResult =true
                        }catch (e :Exception){

                        }
                    }
                    if (renameResult) {
                        result = true
                    }
                }
            } catch (e: Exception) {
                GCLog.e("update plugin error->" + e.message)
            }
            if (result) {
                // Only the update version is written; the current version and the in-memory caches
                // stay as they are until installPlugin runs updatePlugin.
                saveUpdateVersion(pluginName, version)
                return true
            }
        }
        return false
    }

    /**
     * 安装方法
     * @param context
     * @param pluginName 插件名字
     * @param assertPluginName assert 插件名字
     * @param hasSoLib  true=包含so文件
     * @return
     */
    @Throws(IOException::class)
    fun installPlugin(context: Context, pluginName: String, assertPluginName: String, hasSoLib: Boolean): Int {

        // 1. 检查Assets 下面存放版本的大小
        val startTime = System.currentTimeMillis()
        // The same pattern drives the asset lookup here and the directory scan in
        // getPluginInstallPath; group 0 is taken as the full asset name and group 2 is parsed as
        // the version.
        val pattern = c_2.a.a(pluginName)
        var pluginFileName: String? = null
        var assetfileversion: String? = null

        //1.1 判定assertPluginName是否存在
        Log.i(TAG,"installPlugin, assertPluginName = "+assertPluginName )
        var mAssetsPluginNames :Array<String>? = null
        // The named asset is probed by opening it; only if that fails is the whole gcjoint folder
        // listed, and either way a name must still match the pattern.
        mAssetsPluginNames = try {
            context.assets.open(PLUGIN_FOLDER + File.separator + assertPluginName).close()
            arrayOf(assertPluginName)
        } catch (e:IOException){
            Log.e(TAG,"installPlugin error ", e)
            null
        }

        if (mAssetsPluginNames == null) {
            // 获取assets/gcjoint目录下面的文件名.
            try {
                mAssetsPluginNames = context.assets.list(PLUGIN_FOLDER)
            } catch (e: IOException) {
                Log.e(TAG, "installPlugin error 2 ", e)
            }
        }
        if (mAssetsPluginNames != null) {
            for (name in mAssetsPluginNames) {
                val matcher = pattern.matcher(name)
                if (matcher.matches()) {
                    // 找到了。这里肯定是一个
                    assetfileversion = matcher.group(2)
                    pluginFileName = matcher.group(0)
                    break
                }
            }
        }
        val curVersion = sp.getInt(
            CUR_VERION_KEY_PREFIX+pluginName,
            Int.MIN_VALUE
        )
        // With no matching asset but a recorded install, assetsVersion is Int.MIN_VALUE, which
        // never exceeds curVersion, so only a staged update can trigger an install.
        var assetsVersion = if (assetfileversion == null) {
            // assets中没有该插件，且本地也未安装过时报错
            if (Int.MIN_VALUE == curVersion) {
                throw RuntimeException(
                    "make sure there is " + pluginName + "_xxx"
                        + ".img in " + "assets/" + PLUGIN_FOLDER
                )
            }
            Int.MIN_VALUE
        } else {
            assetfileversion.toInt()
        }



        // 判断是否已经有更新包
        var updateVersion = sp.getInt(
            UPDATE_VERION_KEY_PREFIX+pluginName,
            Int.MIN_VALUE
        )
        // A recorded update whose _update file is gone is ignored by resetting it to
        // Int.MIN_VALUE; this is the usual state after realInstall, which sets the update version
        // to the installed one.
        val pluginUpdatePath = getPluginUpdatePath(context, pluginName, updateVersion)
        if (pluginUpdatePath != null && pluginUpdatePath!!.isNotEmpty() && !File(pluginUpdatePath).exists()) {
            updateVersion = Int.MIN_VALUE
        }

        // 判断当前安装的版本和assets中存放的版本.
        val result: Int
        // Worked cases: cur 3, assets 3, update 3 gives ALREADY_INSTALLED; cur 3, assets 4, update
        // 5 takes the update; cur 3, assets 5, update 5 takes the assets copy, since ties go to
        // assets; cur MIN_VALUE, assets 2, update MIN_VALUE installs from assets.
        if (updateVersion <= curVersion && assetsVersion <= curVersion) {
            // 当前安装的版本不小于assets中的版本和更新包的版本, 已经安装过了
            Log
                .i(TAG, "plugin has already been installed. curVersion = $curVersion")
            result = INSTALL_STATUS_ALREADY_INSTALLED
        } else {
            val installed : Boolean
            if (assetsVersion < updateVersion) {
                Log.d(TAG, "update plugin from version $curVersion to $updateVersion")
                //走升级流程
                installed = updatePlugin(context, pluginName, curVersion, updateVersion, false)
            } else {
                // 当前安装的版本小于等于assets中的版本.
                Log.d(TAG, "install plugin in assets. from $curVersion to $assetsVersion")
                if (TextUtils.isEmpty(pluginFileName)) {
                    throw RuntimeException(
                        "make sure there is " + pluginName + "_xxx" + ".img in "
                            + "assets/" + PLUGIN_FOLDER
                    )
                }
                // 先把它安装到临时目录,然后进行校验
                // 校验通过后, 删除已有的版本,并进行运行
                installed =
                    installPlugin(context, pluginFileName!!, pluginName, curVersion, assetsVersion, hasSoLib)

            }
            if (installed) {
                // The old version's file is removed only after the new one is in place; the delete
                // result is ignored, so a leftover file does not change the returned status.
                if (Int.MIN_VALUE != curVersion) {
                    // 删除已有的版本,有可能删除失败
                    val pluginCurDir = getPluginInstallPath(context, pluginName, curVersion)
                    val file = File(pluginCurDir)
                    file.delete()
                }
                result = INSTALL_STATUS_REINSTALL
            } else {
                result = INSTALL_STATUS_FAILED
            }
        }
        Log
            .d(
                TAG, "install plugin status=" + result + " time_taken="
                    + (System.currentTimeMillis() - startTime)
            )
        return result
    }

    /**
     * 将assets中的插件拷贝到临时路径，校验后安装
     */
    @Synchronized
    @Throws(IOException::class)
    private fun installPlugin(
        context: Context,
        pluginRealName: String,
        pluginName: String,
        curVersion: Int,
        installVersion: Int,
        hasSoLib: Boolean
    ): Boolean {
        // Copies the asset to the _temp path and installs it only when no version is recorded or
        // verifyPlugin does not rule the copy out; synchronized on PluginManager, as is
        // realInstall.
        return context.assets.open(PLUGIN_FOLDER + File.separator + pluginRealName).use { inputStream ->
            val pluginTempPath = getPluginTempPath(context, pluginName, installVersion)
            // 先删除旧的临时文件
            val oldTempFile = File(pluginTempPath)
            // An existing temp file is deleted first, and an empty one is created below before the
            // copy.
            if (oldTempFile.exists()) {
                oldTempFile.delete()
            }
            var isSuccess = false
            if (pluginTempPath != null) {
                val tempFile = File(pluginTempPath)
                tempFile.parentFile.mkdirs()
                tempFile.createNewFile()
                inputStream.use { input ->
                    FileOutputStream(tempFile).use { output ->
                        val buffer = ByteArray(49152)
                        // Copies in 48 KiB chunks until read returns -1.
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                    }
                }
                isSuccess = true
            }
            if (isSuccess) {
                val pluginInstallPath = getPluginInstallPath(context, pluginName, curVersion)
                // Installing goes ahead only when verifyPlugin returns false; if the installed
                // file and the copy both give 4, it returns true, the result is false and the temp
                // file stays on disk.
                if (Int.MIN_VALUE == curVersion || !verifyPlugin(context, pluginInstallPath, pluginTempPath)) {
                    isSuccess = realInstall(
                        context,
                        getPluginInstallPath(context, pluginName, installVersion),
                        pluginTempPath,
                        pluginName,
                        installVersion,
                        hasSoLib
                    )
                } else {
                    // Not newer than the installed plugin: nothing is installed.
                    isSuccess = false
                }
            }
            isSuccess
        }
    }

    /**
     * Returns true only when neither value obtained from the two files is -1 and the new one is
     * not greater than the old one; a null path, or -1 for either file, gives false, which callers
     * read as permission to install.
     */
    private fun verifyPlugin(
        context: Context,
        oldPath: String?,
        newPath: String?
    ): Boolean {
        if (oldPath != null && newPath != null) {
            val packageInfoAManager: a.a.a.a.b.a_2 =
                a.a.a.a.b.a_2.a
            val oldInfo =packageInfoAManager.a(context, oldPath)
            val newInfo = packageInfoAManager.a(context, newPath)
            if (oldInfo != -1 && newInfo != -1 && newInfo <= oldInfo) {
                return true
            }
        }
        return false
    }

    /**
     * 升级流程 通过先安装一个同一版本比较版本号
     *
     * @param context
     * @param curVersion
     * @param updateVersion
     * @param hasSoLib true=包含so库
     * @return
     */
    private fun updatePlugin(
        context: Context,
        pluginName: String,
        curVersion: Int,
        updateVersion: Int,
        hasSoLib: Boolean
    ): Boolean {
        // 更新
        val pluginUpdatePath = getPluginUpdatePath(context, pluginName, updateVersion)
        // Without the staged _update file there is nothing to move, so installPlugin reports
        // INSTALL_STATUS_FAILED.
        if (!File(pluginUpdatePath!!).exists()) {
            return false
        }
        var isSuccess = false
        try {
            // 校验版本号
            if (!verifyPlugin(context, getPluginInstallPath(context, pluginName, curVersion), pluginUpdatePath)) {
                // The staged file is moved to the ordinary install path of updateVersion, so the
                // _update file is gone on success; an IOException from path resolution is
                // swallowed and yields false.
                val destPath = getPluginInstallPath(context, pluginName, updateVersion)
                isSuccess = realInstall(context, destPath, pluginUpdatePath, pluginName, updateVersion, hasSoLib)
            }
        } catch (ignored: IOException) {
        }
        return isSuccess
    }

    @Synchronized
    private fun realInstall(
        context: Context,
        destPath: String,
        tempPath: String?,
        pluginName: String,
        version: Int,
        hasSoLib: Boolean
    ): Boolean {
        // Moves the prepared file into place, records the version in memory and in preferences,
        // can extract native libraries and empties the odex directory; any exception makes it
        // return false.
        var isSuccess = false
        try {
            val pluginInstalledFile = File(destPath)
            // 先删除存在的
            c_2.a.a(pluginInstalledFile)
            // A null tempPath makes File throw NullPointerException, which the catch below turns
            // into false.
            val source = File(tempPath)
            if (source.exists()) {
                var renameResult = source.renameTo(pluginInstalledFile)
                if (!renameResult) {
                    // When renameTo fails, c_2.a.a is called with both paths, and the source is
                    // removed only if that call returns true.
                    renameResult = c_2.a.a(tempPath, destPath)
                    if (renameResult) {
                        source.delete()
                    }
                }
                isSuccess = renameResult
            }
            if (isSuccess) {
                // plugin 缓存数据更新
                updateVersionCache(pluginName, version)
                // 保存Plugin信息
                saveCurInstalledVersion(pluginName, version)
                // Setting the update version equal to the installed one means installPlugin sees
                // no pending update afterwards.
                saveUpdateVersion(pluginName, version)
                // 判断是否需要拷贝so库文件
                if (hasSoLib) {
                    // Libraries go into the same lib directory that getOrCreateClassLoaderByPath
                    // passes when it creates a loader.
                    val soLibPath = context.getDir("lib", Context.MODE_PRIVATE).canonicalPath
                    isSuccess = extractLibs(destPath, soLibPath)
                }
                // Every file in the odex directory, the optimized directory
                // injectCurrentClassLoader uses, is deleted, so output from the previous archive
                // is not reused.
                val odexDir =  context.getDir("odex", Context.MODE_PRIVATE).canonicalPath
                val odexFile = File(odexDir)
                if(odexFile.exists()){
                    for( eFile in odexFile.listFiles()){
                        if(eFile.exists()){
                            eFile.delete()
                        }
                    }
                }

            }
        } catch (e: Exception) {
            // 只要一步错误则表示安装失败
            Log.e(TAG, "install plugin error", e)
            isSuccess = false
        }
        return isSuccess
    }

    @Throws(IOException::class)
    private fun extractLibs(srcPath: String, destPath: String): Boolean {
        var destPath = destPath
        val FILE_SEP = File.separator
        // A trailing separator is dropped so the prefix test below compares against a path in
        // canonical form.
        if (destPath.endsWith(FILE_SEP)) {
            destPath = destPath.subSequence(0, destPath.lastIndexOf(FILE_SEP)).toString()
        }
        var primaryCpuAbi :String? = null
        // The first pass chooses which ABI folder to copy from; the second pass copies only the
        // libraries under that folder.
        ZipFile(srcPath).use { zip ->
            val allEnt = zip.entries()
            while (allEnt.hasMoreElements()) {
                val ze = allEnt.nextElement()
                if (ze.name.endsWith(FILE_SEP)) {
                    continue
                }
                var tmpFile = File(destPath, ze.name)
                val dirPath = tmpFile.canonicalPath
                // An entry whose canonical target lies outside destPath aborts extraction with
                // RuntimeException, which realInstall turns into a failed install.
                if (!dirPath.startsWith(destPath)) {
                    throw RuntimeException("error path")
                }
                // Walks up from the entry toward the root, checking each path component. A
                // component equal to Build.CPU_ABI ends the walk and wins even over an ABI picked
                // for an earlier entry; CPU_ABI2, or armeabi and armeabi-v7a on an x86 device, is
                // picked only while nothing is chosen. With entries lib/x86/a.so and
                // lib/armeabi-v7a/a.so on a device whose CPU_ABI is x86, x86 is chosen in either
                // order.
                while (true) {
                    if (tmpFile.name == Build.CPU_ABI) {
                        primaryCpuAbi = Build.CPU_ABI
                        break
                    }
                    if (tmpFile.name == Build.CPU_ABI2 && primaryCpuAbi == null) {
                        primaryCpuAbi = Build.CPU_ABI2
                        // continue checks the same component again; now that an ABI is chosen, the
                        // next pass moves on to the parent.
                        continue
                    }
                    if (Build.CPU_ABI == "x86" && primaryCpuAbi == null && (tmpFile.name == "armeabi" || tmpFile.name == "armeabi-v7a")) {
                        primaryCpuAbi = tmpFile.name
                        continue
                    }
                    tmpFile = tmpFile.parentFile ?: break
                }
            }
        }
        // If no entry sits under a recognised ABI folder, nothing is copied and the method still
        // returns true.
        if (primaryCpuAbi != null) {
            ZipFile(srcPath).use { primaryZip ->
                val buffer = ByteArray(4096)
                val it = primaryZip.entries()
                while (it.hasMoreElements()) {
                    val ze = it.nextElement()
                    if (ze.name.endsWith(FILE_SEP)) {
                        continue
                    }
                    var tmpFile = File(destPath, ze.name)
                    val dirPath = tmpFile.canonicalPath
                    if (!dirPath.startsWith(destPath)) {
                        throw RuntimeException("error path")
                    }
                    // Folder structure is flattened: lib/x86/libfoo.so is written as
                    // destPath/libfoo.so, so when two files under the chosen ABI share a name, the
                    // later one replaces the earlier.
                    var entName = ze.name
                    var index = entName.lastIndexOf(FILE_SEP)
                    if (index != -1) {
                        entName = entName.substring(index + 1)
                    }
                    var dest = File(destPath, entName)
                    // Walks up until a component matches the chosen ABI or the root is passed;
                    // entries in other ABI folders fail the check below and are skipped.
                    while (tmpFile.name != primaryCpuAbi) {
                        tmpFile = tmpFile.parentFile ?: break
                    }
                    // Only the chosen ABI's libraries are copied.
                    if (tmpFile.name != primaryCpuAbi) {
                        continue
                    }
                    val parent = dest.parentFile
                    parent.mkdirs()
                    // 将so库文件拷贝到目标目录
                    primaryZip.getInputStream(ze).use { input ->
                        FileOutputStream(dest).use { output ->
                            while (true) {
                                // index is reused as the byte count; a read of 0 or -1 ends the
                                // copy.
                                index = input.read(buffer)
                                if (index <= 0) {
                                    break
                                }
                                output.write(buffer, 0, index)
                            }
                        }
                    }
                }
            }
        }
        // Returns true whenever no exception was thrown.
        return true
    }


    /**
     * Must run before any method that touches sp; the preferences file is named by SP_NAME.
     */
    fun setApplication(appication: Application) {
        sp =
            appication.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Resolves the current install path through the version cache, preferences or directory scan,
     * so it throws IOException when no plugin file is found.
     */
    public fun loadResource(context: Context, pluginName: String) {
        val pluginInstalledPath = getPluginInstallPath(context,pluginName)
        loadApkResource(context, pluginInstalledPath)
    }

    /**
     * 加载插件资源
     */
    public fun loadApkResource(context: Context, pluginInstalledPath: String) {
        // Only loads resources: unlike getOrCreateClassLoaderByPath it builds no loader and leaves
        // sourceDir and AppTraces untouched.
        val resource = context.resources

        f_2.b.loadResources(context, resource, pluginInstalledPath)
    }
    /**
     * Removing null or an activity that is not in the list leaves the list unchanged.
     */
    fun remove(activity: IPluginActivity?) {
        sInstances.remove(activity)
    }

    /**
     * 安装成功更新版本号
     */
    fun saveCurInstalledVersion(pluginName: String, version: Int): Boolean {
        val editor = sp.edit()
        editor.putInt(
            CUR_VERION_KEY_PREFIX +pluginName,
            version
        )
        // commit writes synchronously and returns whether the write succeeded; realInstall does
        // not check this result.
        return editor.commit()
    }

    /**
     * 保存更新版本号
     */
    fun saveUpdateVersion(pluginName: String, version: Int): Boolean {
        val editor = sp.edit()
        editor.putInt(
            UPDATE_VERION_KEY_PREFIX+pluginName,
            version
        )
        // installNewPlugin and realInstall both ignore this result.
        return editor.commit()
    }

    /**
     * 当前激活使用的classLoader
     */
    var currentClassLoader : ClassLoader? = null

    /**
     * 存放provider代理对象
     */
    fun add(proxyProvider: a_2) {
        // Proxies must be registered before a loader is created if they are to receive it, since
        // only loaders created later are handed to them.
        contentProviderProxies.add(proxyProvider)
    }
}
