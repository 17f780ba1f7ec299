/*
 * Startup screen that gates launch on consent and then hands control to a presenter. It exits at
 * once when brought to the front, logs install once and launch each time, and then either calls
 * the presenter directly or shows a consent dialog first. The presenter reports back through
 * next(), resImg/resImgFail and setErrorMsg. Those callbacks then route to the welcome screen or
 * the home screen.
 */
package com.tordemex.jiasuqi.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.collection.ArrayMap
import com.bun.miitmdid.interfaces.IdSupplier
import com.google.firebase.analytics.FirebaseAnalytics
import com.tordemex.jiasuqi.R
import com.tordemex.jiasuqi.entity.LaunchImg
import com.tordemex.jiasuqi.pesenter.InitPesenter
import com.tordemex.jiasuqi.pesenter.base.IPesenterPool
import com.tordemex.jiasuqi.pesenter.base.IViewPool
import com.tordemex.jiasuqi.ui.AppApplication
import com.tordemex.jiasuqi.ui.fragment.ConfirmFragment
import com.tordemex.jiasuqi.util.FaceBookLoggerUtil
import com.tordemex.jiasuqi.util.OAIDHelper
import com.tordemex.jiasuqi.util.PreferencesUtils
import com.tordemex.jiasuqi.util.SystemBarHelper
import com.tordemex.jiasuqi.util.ToastUtil
import com.tordemex.jiasuqi.util.Util
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class InitActivity : BaseActivity(), IViewPool.IInitView, OAIDHelper.AppIdsUpdater {

    val ivIcon: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_icon)
    }
    /**
     * Created on first use with this activity as its view, so its callbacks land in the overrides
     * below.
     */
    private val pesenter: IPesenterPool.IInitialisePesenter by lazy {
        InitPesenter(this)
    }
    private val utils by lazy {
        PreferencesUtils(this)
    }
    val confirmFragment: ConfirmFragment by lazy {
        ConfirmFragment()
    }
    /**
     * Starts empty and is replaced only by resImg; next() checks its size to decide whether images
     * must still be fetched.
     */
    var list: List<LaunchImg>? = ArrayList<LaunchImg>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarHelper.setSystemBarColor(this)
        // Any exception while reading the intent flags is only printed, and startup continues.
        try {
            /**
             * 如果不是主页启动的，直接finish
             */
            if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                finish()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //第一次安装
        if (!utils.getBoolean("install_flag", false)) {
            FaceBookLoggerUtil.installApp()
            utils.putBoolean("install_flag", true)
        }
        FaceBookLoggerUtil.launchApp()
        setContentView(R.layout.activity_init)
        // A stored "showDialog" means consent was already given, so the request starts without the
        // dialog.
        if (utils.getBoolean("showDialog")) {
            pesenter.request()
            AppApplication.getInstance().mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppApplication.getInstance())
        } else {
            val appName = resources.getString(R.string.app_name)
            confirmFragment.setParameter(
                3, "温馨提示",
                """
                亲爱的用户，感谢您信任并使用${appName}！
                我们根据相关法律制定了《服务协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款，重点内容将在下方说明，方便您了解自己的权益。
                【重点】我们将通过隐私政策向您说明：
                1、为了更好地为您提供服务，我们会根据您的授权内容，收集对应的必要信息：注册需要的手机号码；设备信息；访问存储等。
                2、未经您的同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途。
                ${appName}将会一如既往坚守使命，为您提供更优质的加速服务！
                
                """.trimIndent()
            )
            // Consent is stored before requesting, so later launches take the direct branch above.
            confirmFragment.setOnConfirmClickListener {
                utils.putBoolean("showDialog", true)
                pesenter.request()
                AppApplication.getInstance().mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppApplication.getInstance())
            }
            // Back press or outside touch cannot dismiss the dialog.
            confirmFragment.isCancelable = false
            confirmFragment.show(supportFragmentManager, "tips")
        }
    }

    /**
     * Error 1 shows the first message and any other value shows the second; both then reach home
     * through the delayed actionTo below.
     */
    override fun setErrorMsg(error: Int) {
        if (error == 1) {
            ToastUtil.getInstance()
                .showToast(resources.getString(R.string.tv_initialise_error_1))
        } else {
            ToastUtil.getInstance()
                .showToast(resources.getString(R.string.tv_initialise_error_2))
        }
        actionTo(HomeActivity::class.java)
    }

    override fun setErrorMsg(error: String) {

    }


    override fun onDestroy() {
        super.onDestroy()
        pesenter.onDestroy()
    }


    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * Waits 5000 ms on an Rx timer and then calls the two-argument actionTo with true; the
     * subscription is handed to addDisposable.
     */
    override fun actionTo(m: Class<out BaseActivity>) {
        val observable = Observable.timer(5000, TimeUnit.MILLISECONDS)
        addDisposable(observable.subscribe {
            actionTo(m, true)
        })
    }

    /**
     * With no "welcome_show" value, a loaded list opens the welcome screen at once; otherwise
     * images are requested with flag true so resImg or resImgFail continues navigation.
     */
    override fun next() {
        if (utils.getString("welcome_show") == null) {
            //获取过启动图
            if (list!!.size > 0) {
                actionWelcome()
            } else {
                pesenter.requestLaunchImg(true)
            }
        } else {
            actionTo(HomeActivity::class.java, true)
        }
    }

    /**
     * Maps each image to its bannerUrl, e.g. three images give a three-element "imgs" extra. An
     * empty list does nothing and leaves this screen open.
     */
    private fun actionWelcome() {
        val strings = if (list != null && (list?.size ?: 0) > 0) {
            Array(list!!.size) {
                list!![it].bannerUrl
            }
        } else null
        if (strings != null && strings.isNotEmpty()) {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.putExtra("imgs", strings)
            startActivity(intent)
            finish()
        }

    }


    override fun init() {
    }

    override fun resCidListener(cid: String) {
    }

    /**
     * With flag false the list is only kept for a later next().
     */
    override fun resImg(list: List<LaunchImg>, flag: Boolean) {
        this.list = list
        if (flag) {
            actionWelcome()
        }
    }

    /**
     * With flag false a failure causes no navigation.
     */
    override fun resImgFail(flag: Boolean) {
        if (flag) {
            actionTo(HomeActivity::class.java, true)
        }
    }

    /**
     * Stores the reported id under "oaid"; a null supplier throws here.
     */
    override fun onIdsValid(supplier: IdSupplier?) {
        val oaid = supplier!!.oaid
        prefs.putString("oaid", oaid)
    }

    override fun onIdsInValid(errorCode: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Returns a fresh ArrayMap filled by putInfo with model, osVersion, sdk, imei and channel.
     */
    override fun getInfo(): Map<String, String> {
        val params: MutableMap<String, String> = ArrayMap()
        putInfo(params)
        return params
    }

    private fun putInfo(params: MutableMap<String, String>) {
        params["model"] = Build.MODEL
        val osVersion = System.getProperty("os.version")
        params["osVersion"] = osVersion
        params["sdk"] = Build.VERSION.SDK_INT.toString()
        params["imei"] = Util.getDeviceId(this)
        params["channel"] = AppApplication.chn
    }

}
