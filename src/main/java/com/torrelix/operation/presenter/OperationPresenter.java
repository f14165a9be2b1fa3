package com.torrelix.operation.presenter;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.operation.view.iview.OperationView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 主界面：消息 tab 红点
 */
public class OperationPresenter extends BaseActionPresenter<OperationView> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 按角色查是否有新消息：有结果时 onMessageIconUpdated，没有结果时 setBackClickListener，
     * 网络出错时 setNoNetworkClickListener
     */
    public void getUpdateMessageIcons(String openId, String token, boolean hasPhotovoltaicTab, boolean hasOperationTab,
                                      final OperationView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("token", token);
        params.put("hasPhotovoltaicTab", hasPhotovoltaicTab);
        params.put("hasOperationTab", hasOperationTab);
        disposables.add(ServiceFactory.getInstance().create(HomeApi.class).getUpdateMessageIcons(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess() && result.getData() != null) {
                        view.onMessageIconUpdated(result.getData());
                    } else {
                        view.setBackClickListener();
                    }
                }, throwable -> view.setNoNetworkClickListener()));
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }
}
