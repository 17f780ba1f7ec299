/*
 * Picks a reachable API host for the app and reports the outcome to a caller's callback.
 * findAvailableHost builds an RxJava chain that tries the cached host first, then a host list
 * fetched through HostUtils by checkCdn, then the built-in default host, and finally a public site
 * to tell a dead connection from blocked hosts; each probe result is recorded on one HostModel.
 * handleObservable subscribes to that chain, reads the flags on the main thread in a fixed
 * priority, installs the winning host in ServiceApi, saves it and maps the outcome to a
 * BreakResult. checkHost ties the two together.
 */
package com.tordemex.jiasuqi.util;

import android.os.Build;

import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.entity.HostModel;
import com.tordemex.jiasuqi.entity.HostsV2;
import com.tordemex.jiasuqi.ui.AppApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BlockadeBreaker {
    /**
     * Callback pair for one check: doBefore runs synchronously on the caller's thread inside
     * findAvailableHost before any probe, and doResult runs on the main thread once with the
     * outcome.
     */
    public interface HandlerBreakTask{
       void doBefore(); //切换线路之前
        void doResult(BreakResult result); //切换结果
    }

    /**
     * Lazily created shared instance; the class keeps no other fields, so each check starts from
     * scratch.
     */
    private static BlockadeBreaker instance;
    private BlockadeBreaker(){}
    public static BlockadeBreaker getInstance(){
        if(instance == null){
            instance = new BlockadeBreaker();
        }
        return instance;
    }

    public  void checkHost(HandlerBreakTask handlerBreakTask) {
        // HostUtils relies on CompletableFuture, which needs API 24 (N); below that no check runs
        // and neither callback method is invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            handleObservable(findAvailableHost(handlerBreakTask),handlerBreakTask);
        }
    }

    /**
     * 该代码为域名选择的流程控制
     */
    public Observable<HostModel> findAvailableHost(HandlerBreakTask handlerBreakTask){


        //任务开始前回调
        if (handlerBreakTask!=null) {
            handlerBreakTask.doBefore();
        }
        // 1. 首先检查该 用户 是否有网络
        if (!Util.netConnected(AppApplication.getInstance())){
            // With no connection a single HostModel built with false is emitted without any
            // probing, and handleObservable tests network availability before anything else.
            return Observable.just(new HostModel(false));
        }else{
            final String lastHost = PreferencesUtils.getInstance(AppApplication.getInstance()).getLastHost();
            Logger.e("Host","开始检测域名");
            // The cached host is read on the calling thread; from observeOn onward every probe
            // runs on the IO scheduler, so the blocking isArrived calls stay off the caller's
            // thread.
            return  Observable.just(lastHost)
                    .observeOn(Schedulers.io()) // 指定上游在 IO 线程执行
                    .map(host -> {
                        // A null or empty cached host counts as unreachable without a probe.
                        if (host != null && !host.equals("")) {
                            return IPUtil.isArrived(host, 3);
                        }
                        return false;
                    })
                    // 2. 检查缓存域名是否可用   当前可用域名（Act）：查询缓存中的可用域名是否可用
                    .flatMap(isArrived -> {  //flatMap进行方向转换  即  Observable<Boolean>   ->   Observable<HostModel>
                        // Both branches emit exactly one HostModel, which is all the following map
                        // expects.
                        Logger.e("Host","缓存域名："+lastHost+"  , "+ (isArrived?"可达":"不可达"));
                        Logger.addLog("缓存域名："+lastHost+"  , "+ (isArrived?"可达":"不可达"));
                        if (isArrived) {
                            HostModel hostModel =new HostModel();
                            hostModel.setCacheHostReachable(true);
                            hostModel.setCacheHost(lastHost); //将缓存域名传递出去
                            return Observable.just(hostModel);
                        } else {
                            // 3. 检查CDN是否可达  当前可用域名（CenA）：通过cdn获取一个可用域名
                            return checkCdn();
                        }
                    }).map(host -> {
                        boolean isReachable = host.isCacheHostReachable();
                        // A reachable cached host passes through untouched, skipping every later
                        // probe.
                        if (isReachable) {
                            return host;
                        }
                        // 4. 判断拿出来的 cdn list 域名是否能够访问
                        // 当前可用域名：将最后一个可用域名添加到cdn获取的域名中，去匹配可用域名
                        if (!isReachable && (!host.isCdnAvailable() || host.getHost()==null || host.getHost().getHosts().isEmpty())) {
                            // Reached when the fetch gave no usable list; only the default host is
                            // then probed, and if it fails the public site decides later between
                            // baiduError and cdnUnReached.
                            boolean lastSuc = IPUtil.isArrived("https://" + Defaultcontent.lastHost, 3);
                            if (lastSuc) {
                                host.setLastHostAvailable(true); //初始域名可用
                                return host;
                            } else {
                                // 5. 初始域名不可达，检查百度
                                host.setLastHostAvailable(false);
                                boolean baiduReachable = IPUtil.isArrived("http://baidu.com", 3);
                                Logger.e("Host","百度："+"  , "+(baiduReachable?"可达":"不可达"));
                                host.setBaiduReachable(baiduReachable);
                                return host;
                            }
                        } else {
                            // 6. 分别检查cdn域名是否可用  取第一个可达的域名
                            Logger.e("Host","查询cdn中可用域名");

                            //将默认域名加入到测试中
                            host.getHost().getHosts().add(Defaultcontent.lastHost);

                            // The default host is appended after the fetched ones, so it is tried
                            // last; the loop stops at the first domain that answers. E.g. a list
                            // [a, b] becomes [a, b, default]; if a fails and b answers, b becomes
                            // onlineAvailableHost and default is never probed. If none answers,
                            // onlineAvailableHost stays unset.
                            for (String domain : host.getHost().getHosts()) {
                                boolean itemSuc = IPUtil.isArrived("https://" + domain, 3);
                                Logger.e("Host","域名："+domain+"  , "+(itemSuc?"可达":"不可达"));
                                Logger.addLog("域名："+domain+"  , "+(itemSuc?"可达":"不可达"));
                                if (itemSuc) {
                                    host.setOnlineAvailableHost(domain);
                                    break;
                                }
                            }
                            return host;
                        }
                    });
        }
    }



    // 设置域名
    public void handleObservable(Observable<HostModel> task, HandlerBreakTask handlerBreakTask){


        // Checks run in priority order: no connection, cached host, a host found in the fetched
        // list, default host, public site unreachable, fetch failed, and otherwise every API host
        // failed; the first match calls doResult and returns.
        task.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HostModel>() {
                    @Override
                    public void accept(HostModel host) throws Exception {

                        Logger.e("Host",host.toString());

                        if (!host.isNetworkAvailable()){

                            if (handlerBreakTask!=null) {
                                handlerBreakTask.doResult(BreakResult.netWorkUnAvailable);
                            }
                            return;
                        }

                        if (host.isCacheHostReachable()) {
                            ServiceApi.getInstance().setCurrentHostItem(host.getCacheHost());
                            PreferencesUtils.getInstance(AppApplication.getInstance()).saveLastHost();

                            if (handlerBreakTask!=null) {
                                handlerBreakTask.doResult(BreakResult.green);
                            }
                            return;
                        }

                        if (host.getOnlineAvailableHost() != null){
                            ServiceApi.getInstance().setCurrentHostItem(host.getOnlineAvailableHost());
                            PreferencesUtils.getInstance(AppApplication.getInstance()).saveLastHost();

                            if (handlerBreakTask!=null) {
                                handlerBreakTask.doResult(BreakResult.green);
                            }
                            return;
                        }

                        if (host.isLastHostAvailable()) {
                            ServiceApi.getInstance().setCurrentHostItem(Defaultcontent.lastHost);
                            PreferencesUtils.getInstance(AppApplication.getInstance()).saveLastHost();
                            if (handlerBreakTask!=null) {
                                handlerBreakTask.doResult(BreakResult.green);
                            }
                            return;
                        }

                        if (!host.isBaiduReachable()) {
                            if (handlerBreakTask!=null) {
                                handlerBreakTask.doResult(BreakResult.baiduError);
                            }
                            return;
                        }

                        if (!host.isCdnAvailable()) {
                        // Only reached when the public site answered, so a failed host list fetch
                        // here is reported as cdnUnReached rather than a connection problem.
                        if (handlerBreakTask!=null) {
                            handlerBreakTask.doResult(BreakResult.cdnUnReached);
                        }
                        return;
                    }

                        // The list was fetched, yet neither its domains nor the default host
                        // answered.
                        if (handlerBreakTask!=null) {
                            handlerBreakTask.doResult(BreakResult.apiHostUnReached);
                     }
                    }
                }, throwable -> {
                    // A failed host lookup or probe leaves no host confirmed.
                    Logger.e("Host", "检测失败：" + throwable.getMessage());
                    if (handlerBreakTask!=null) {
                        handlerBreakTask.doResult(BreakResult.apiHostUnReached);
                    }
                });
    }

    /**
     * Blocks the subscribing thread on the HostUtils future, which inside findAvailableHost is an
     * IO thread. A null or empty list becomes cdnAvailable false; otherwise the list is attached
     * for probing. An exception thrown by get() is routed by Observable.create to onError, which
     * handleObservable reports as apiHostUnReached.
     */
    public  Observable<HostModel> checkCdn(){
        return Observable.create((ObservableEmitter<HostModel> emitter)->{
            HostsV2 hosts = HostUtils.getIpAsync().get();
            if (hosts == null || hosts.getHosts().isEmpty()){
                HostModel hostModel =new HostModel();
                hostModel.setCdnAvailable(false);
                Logger.e("Host","cdn："+"  , "+"不可达");
                emitter.onNext(hostModel);
            }else {
                HostModel hostModel =new HostModel();
                hostModel.setCdnAvailable(true);
                Logger.e("Host","cdn："+"  , "+"可达");
                Logger.addLog("cdn："+"  , "+"有效");
                hostModel.setHost(hosts);
                emitter.onNext(hostModel);
            }
        });
    }


    /**
     * Outcome handed to doResult; green is the only value after which a host has been installed in
     * ServiceApi.
     */
    public enum BreakResult {
        green, // 达到条件，主动使用这个域名
        netWorkUnAvailable,//本机网络未连接
        cdnUnReached, //配置cdn网络失败
        apiHostUnReached, //API域名不通
        baiduError; //百度不通
    }
}
