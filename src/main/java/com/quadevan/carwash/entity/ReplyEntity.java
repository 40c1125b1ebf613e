package com.quadevan.carwash.entity;

/**
 * 回复评论的返回数据；界面只读取外层的 resultState 和 msg，所以这里不取任何字段。
 */
public class ReplyEntity {
}
