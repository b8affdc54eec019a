/*
 * Pairs a numbered prompt with its content: VOICETITLE holds the display titles in order, and the
 * two-argument constructor picks a title from it by the 1-based id. The isUpdate flag records
 * whether content has been filled in and starts false. There is no persistence annotation here.
 */
package com.norrano.property.mvp.model.entity;

//临时参数实体类
public class VoiceLCBean  {
    /**
     * Holds 51 titles; position i-1 is the title for id i, so adding or reordering entries shifts
     * the title of every later id.
     */
    public static final  String[] VOICETITLE = {
            "上电开始",
            "初始化完成",
            "多个手动楼层",
            "直达输出楼层",
            "可用时间小于7天",
            "可用次数小于10次",
            "每天可用时段外",
            "每周可用星期外",
            "可用时间到期",
            "可用次数为0",
            "房间被屏蔽",
            "复制卡",
            "VIP卡提示",
            "丽人卡夜间直驶",
            "社区号错",
            "区域号错",
            "楼号错",
            "单元号错",
            "梯号错",
            "系统停用状态",
            "消防状态",
            "卡片远程延期",
            "被补过的卡片",
            "被删除的卡片",
            "物管卡",
            "解除房间号",
            "屏蔽房间号",
            "系统关停",
            "系统开启",
            "响应时间设定",
            "获取时间",
            "校时",
            "自动运行",
            "分层开关",
            "解除用户权限",
            "屏蔽用户权限",
            "丽人卡时间段",
            "读取故障代码",
            "读取用梯记录",
            "读取日志",
            "参数导入",
            "读取设备参数",
            "获取版本信息",
            "设备重启",
            "删除用户",
            "设置访客参数",
            "设置语音参数",
            "开启人脸活体检测",
            "关闭人脸活体检测",
            "下发用户数据卡",
            "外呼"
    };
    private int id = 1;         //序号值 从1开始
    private String title;    //标题，用于显示
    private String content; //语音提示内容/参数
    private boolean isUpdate = false;   //是否已从服务端获取到实际内容
    /**
     * Leaves id at 1 and title and content null; a later setId does not look up a title.
     */
    public VoiceLCBean() {
    }

    public VoiceLCBean(int id, String content) {
        this.id =id;
        // Uses id-1 as the index: id 1 gives index 0, the first title, and id 51 gives the last.
        // An id of 0 or anything above 51 throws ArrayIndexOutOfBoundsException.
        this.title = VoiceLCBean.VOICETITLE[id-1];
        this.content = content;
    }

    public int getId() {
        return id;
    }

    /**
     * Changes only the number; the title set by the constructor stays as it was.
     */
    public void setId(int id) {
        this.id = id;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "VoiceLCBean{"  +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", id=" + id +
                ", isUpdate=" + isUpdate +
                '}';
    }
}
