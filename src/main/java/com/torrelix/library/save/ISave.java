package com.torrelix.library.save;

/**
 * 采集数据的保存方式
 */
public interface ISave {

    /**
     * 把一段内容写进当前的保存目录
     */
    void writeFileInfo(String tag, String content);
}
