// Stand-in for cn.jiguang.imui.commons.models.IUser (Aurora IMUI, not served): the sender of a
// message, whose name and avatar MsgListAdapter shows beside the bubble.
package cn.jiguang.imui.commons.models;

public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
