/*
 * Receives one announcement's detail for display.
 */
package com.torrelix.message.view.iview;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.message.bean.AnnounceInfoData;

/**
 * 公告详情
 */
public interface AnnounceInfoView extends BaseActionView {

    void setAnnounceInfo(AnnounceInfoData announceInfoData);
}
