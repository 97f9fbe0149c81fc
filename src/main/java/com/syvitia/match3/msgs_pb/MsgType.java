/*
 * Maps the numeric message IDs carried in packets to named EMsgType constants and back, and ties
 * that enum to a protocol-buffer file descriptor built once while MsgType is initialized. Each
 * constant carries two numbers: a dense index (0 to 278, in declaration order) that addresses both
 * the VALUES array and the descriptor's value list, and a sparse wire number (1 to 10059) returned
 * by getNumber. valueOf(int) and internalValueMap turn a wire number back into a constant and give
 * null when no constant has it. valueOf(EnumValueDescriptor) goes through the index instead.
 */
package com.syvitia.match3.msgs_pb;

public final class MsgType {

	/**
	 * Private and empty so no MsgType object can exist; everything is reached through static
	 * members and the nested enum.
	 */
	private MsgType() {
	}

	/**
	 * The body is empty, so the registry passed in comes back unchanged; the assigner in the
	 * static block likewise returns null instead of an extension registry.
	 */
	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistry registry) {
	}

	/**
	 * Each constant pairs a position index with a wire number, and implementing
	 * ProtocolMessageEnum lets the protobuf runtime read the number through getNumber and the
	 * descriptor through getValueDescriptor. Constants are declared in ascending wire-number
	 * order. Marker constants cut the ID space into blocks: _MSG_BEGIN (999) to _MSG_END (4999)
	 * for the general messages, _SMSG_BEGIN (5000) to _SMSG_END (8999) for server-internal ones,
	 * _TMSG_BEGIN (9000) to _TMSG_END (9999) for the _TMSG_ group, and _MSG_LOC_BASE (10000)
	 * upward for local ones. _MSG_ERROR (1) lies below every block.
	 */
	public enum EMsgType implements com.google.protobuf.ProtocolMessageEnum {

		// 通用消息ID定义

		// 普通错误消息(文本字符串消息)
		_MSG_ERROR(0, 1),

		// 通用消息起始ID
		_MSG_BEGIN(1, 999),

		// 客户端登陆到登陆服务器①
		_MSG_LOGIN_TO_LS_REQ(2, 1000),

		// 客户端登陆到登陆服务器②
		_MSG_LOGIN_ANS(3, 1001),

		// 登陆服务器登陆返回
		_MSG_LOGIN_TO_LS_ANS(4, 1002),

		// 心跳请求
		_MSG_PING_REQ(5, 1003),

		// 心跳返回
		_MSG_PING_ANS(6, 1004),

		// 客户端登陆到游戏服务器
		_MSG_LOGIN_TO_GS_REQ(7, 1005),

		// 广播大喇叭消息(文本字符串消息)
		_MSG_BROAD_CAST(8, 1006),

		// web检测
		_MSG_WEB_CHECK_ANS(9, 1008),

		// 角色属性更新
		_MSG_ROLE_ATTR_UPDATE(10, 1009),

		// 客户端指令
		_MSG_CLIENT_CMD(11, 1010),

		// 用户基础数据请求
		_MSG_GET_BASE_DATA_REQ(12, 1012),

		// 用户基础数据回馈
		_MSG_GET_BASE_DATA_ANS(13, 1013),

		// 保存关卡信息
		_MSG_SAVE_SECTION_REQ(14, 1014),

		// 保存关卡信息返回
		_MSG_SAVE_SECTION_ANS(15, 1015),

		// 获取关卡信息
		_MSG_GET_SECTION_REQ(16, 1016),

		// 获取关卡信息返回
		_MSG_GET_SECTION_ANS(17, 1017),

		// 获取好友关卡信息
		_MSG_GET_FRIENDS_SECTION_INFO_REQ(18, 1018),

		// 获取好友关卡信息返回
		_MSG_GET_FRIENDS_SECTION_INFO_ANS(19, 1019),

		// 获取其它人等级请求
		_MSG_GET_FRIENDS_MISSION_INFO_REQ(20, 1020),

		// 获取其它人等级应答
		_MSG_GET_FRIENDS_MISSION_INFO_ANS(21, 1021),

		// 物品变动信息
		_MSG_ITEM_CHANGE_ANS(22, 1022),

		// 获取道具购买价格请求
		_MSG_GET_PROP_PRICE_REQ(23, 1023),

		// 获取道具购买价格返回
		_MSG_GET_PROP_PRICE_ANS(24, 1024),

		// 购买道具请求
		_MSG_BUY_PROP_REQ(25, 1025),

		// 购买道具返回
		_MSG_BUY_PROP_ANS(26, 1026),

		// 获取签到信息请求
		_MSG_GET_SIGN_IN_INFO_REQ(27, 1027),

		// 获取签到信息返回
		_MSG_GET_SIGN_IN_INFO_ANS(28, 1028),

		// 签到请求
		_MSG_SIGN_IN_REQ(29, 1029),

		// 签到返回
		_MSG_SIGN_IN_ANS(30, 1030),

		// 防沉迷激活
		_MSG_ACTIVE_ADDICTION_REQ(31, 1031),

		// 防沉迷激活
		_MSG_ACTIVE_ADDICTION_ANS(32, 1032),

		// player message
		_MSG_PM(33, 1033),

		// 请求签到2信息
		_MSG_SIGNIN2_GET_INFO_REQ(34, 1035),

		// 获取签到2信息
		_MSG_SIGNIN2_GET_INFO_ANS(35, 1036),

		// 签到2请求
		_MSG_SIGNIN2_CHECKIN_REQ(36, 1037),

		// 签到2反馈
		_MSG_SIGNIN2_CHECKIN_ANS(37, 1038),

		// 同步用户Profile
		_MSG_SYNC_PROFILE_REQ(38, 1039),

		// 同步用户Profile回应
		_MSG_SYNC_PROFILE_ANS(39, 1040),

		// 获取配置表
		_MSG_GET_BASE_CONF_REQ(40, 1041),

		// 获取配置表
		_MSG_GET_BASE_CONF_ANS(41, 1042),

		// 邮件消息
		_MSG_MAIL_MIN(42, 1049),

		// 请求邮件红点详细列表
		_MSG_MAIL_TIPS_REQ(43, 1050),

		// 请求邮件红点详细列表返回
		_MSG_MAIL_TIPS_ANS(44, 1051),

		// 请求邮件列表
		_MSG_MAIL_QUERY_REQ(45, 1052),

		// 请求邮件列表返回
		_MSG_MAIL_QUERY_ANS(46, 1053),

		// 删除邮件请求
		_MSG_MAIL_REMOVE_REQ(47, 1054),

		// 删除邮件返回
		_MSG_MAIL_REMOVE_ANS(48, 1055),

		/**
		 * Upper marker of the mail group opened by _MSG_MAIL_MIN (1049); the mail messages between
		 * them use 1050 to 1055, and 1056 to 1098 have no constant, so valueOf returns null for
		 * them. A new mail ID belongs below 1099 and needs its own _VALUE field, switch case and
		 * descriptor entry in the same position.
		 */
		_MSG_MAIL_MAX(49, 1099),

		// 请求充值信息
		_MSG_GET_RECHARGE_INFO_REQ(50, 1100),

		// 获取充值信息
		_MSG_GET_RECHARGE_INFO_ANS(51, 1101),

		// 充值结果通知
		_MSG_RECHARGE_RESULT_NTF(52, 1102),

		// 充值前检测
		_MSG_RECHARGE_PRE_CHECK_REQ(53, 1103),

		// 充值前检测返回
		_MSG_RECHARGE_PRE_CHECK_ANS(54, 1104),

		// 获取比自己高的排行
		_MSG_GET_OTHER_TOP_MISSION_REQ(55, 1105),

		// 回复获取比自己高的排行
		_MSG_GET_OTHER_TOP_MISSION_ANS(56, 1106),

		// 五星评价
		_MSG_STAR_RATING_REQ(57, 1107),

		// 五星评价返回
		_MSG_STAR_RATING_ANS(58, 1108),

		// 平台礼包配置请求
		_MSG_PLATFORM_AWARD_CONF_REQ(59, 1109),

		// 平台礼包配置返回
		_MSG_PLATFORM_AWARD_CONF_ANS(60, 1110),

		// 领取平台礼包请求
		_MSG_GET_PLATFORM_AWARD_REQ(61, 1111),

		// 领取平台礼包返回
		_MSG_GET_PLATFORM_AWARD_ANS(62, 1112),

		// 老虎机2信息请求
		_MSG_SLOT2_INFO_REQ(63, 1128),

		// 老虎机2信息返回
		_MSG_SLOT2_INFO_ANS(64, 1129),

		// 老虎机2旋转请求
		_MSG_SLOT_PLAY_REQ(65, 1130),

		// 老虎机2旋转回应
		_MSG_SLOT_PLAY_ANS(66, 1131),

		// 请求获得好友数奖励信息
		_MSG_FRIEND_NUM_AWARD_INFO_REQ(67, 1132),

		// 回复获得好友数奖励信息
		_MSG_FRIEND_NUM_AWARD_INFO_ANS(68, 1133),

		// 请求领取好友数奖励
		_MSG_GET_FRIEND_NUM_AWARD_REQ(69, 1134),

		// 回复领取好友数奖励
		_MSG_GET_FRIEND_NUM_AWARD_ANS(70, 1135),

		/**
		 * Lower marker of the UGC2 group, which ends at _MSG_UGC2_MAX (2499). Its members fall
		 * into two runs, 2101 to 2108 and 2201 to 2252; numbers 2109 to 2200 and 2253 to 2498 have
		 * no constant.
		 */
		_MSG_UGC2_MIN(71, 2100),

		// 请求获得随机关卡
		_MSG_UGC2_GET_RAND_STAGE_REQ(72, 2101),

		// 回复获得随机关卡
		_MSG_UGC2_GET_RAND_STAGE_ANS(73, 2102),

		// 请求开始随机关卡
		_MSG_UGC2_START_RAND_STAGE_REQ(74, 2103),

		// 回复开始随机关卡
		_MSG_UGC2_START_RAND_STAGE_ANS(75, 2104),

		// 请求UGC2信息
		_MSG_UGC2_GET_INFO_REQ(76, 2105),

		// 回复UGC2信息
		_MSG_UGC2_GET_INFO_ANS(77, 2106),

		// 请求领取用户升级的奖励
		_MSG_UGC2_GET_LEVEL_UP_AWARD_REQ(78, 2107),

		// 回复领取用户升级的奖励是否成功
		_MSG_UGC2_GET_LEVEL_UP_AWARD_ANS(79, 2108),

		// 获取一个关卡
		_MSG_UGC2_GET_STAGE_REQ(80, 2201),

		// 回复获得的一个关卡
		_MSG_UGC2_GET_STAGE_ANS(81, 2202),

		// 保存一个关卡
		_MSG_UGC2_SAVE_STAGE_REQ(82, 2203),

		// 回复保存一个关卡是否成功
		_MSG_UGC2_SAVE_STAGE_ANS(83, 2204),

		// 获得关卡评论的ID列表
		_MSG_UGC2_GET_COMMENT_IDS_REQ(84, 2205),

		// 回复评论的ID列表
		_MSG_UGC2_GET_COMMENT_IDS_ANS(85, 2206),

		// 获得关卡评论
		_MSG_UGC2_GET_COMMENT_REQ(86, 2207),

		// 回复获得的评论
		_MSG_UGC2_GET_COMMENT_ANS(87, 2208),

		// 获得用户的关卡信息
		_MSG_UGC2_GET_USER_REQ(88, 2209),

		// 回复关卡信息
		_MSG_UGC2_GET_USER_ANS(89, 2210),

		// 获得用户的跟踪关卡
		_MSG_UGC2_GET_TRACE_REQ(90, 2211),

		// 回复跟踪关卡
		_MSG_UGC2_GET_TRACE_ANS(91, 2212),

		// 接受一个跟踪关卡
		_MSG_UGC2_ACCEPT_TRACE_REQ(92, 2213),

		// 回复接受的跟踪关卡
		_MSG_UGC2_ACCEPT_TRACE_ANS(93, 2214),

		// 增加评论
		_MSG_UGC2_ADD_COMMENT_REQ(94, 2215),

		// 回复增加评论
		_MSG_UGC2_ADD_COMMENT_ANS(95, 2216),

		// 获得回报
		_MSG_UGC2_GET_REPORTS_REQ(96, 2217),

		// 回复回报结果
		_MSG_UGC2_GET_REPORTS_ANS(97, 2218),

		// 请求结束随机关卡
		_MSG_UGC2_END_RAND_STAGE_REQ(98, 2219),

		// 回复结束随机关卡
		_MSG_UGC2_END_RAND_STAGE_ANS(99, 2220),

		// 请求UGC经验
		_MSG_UGC2_GET_USER_EXP_REQ(100, 2221),

		// 回复UGC经验
		_MSG_UGC2_GET_USER_EXP_ANS(101, 2222),

		// 获得最近打关的评星情况
		_MSG_UGC2_GET_STAR_INFO_REQ(102, 2223),

		// 回复最近打关的评星情况
		_MSG_UGC2_GET_STAR_INFO_ANS(103, 2224),

		// 给关卡评星
		_MSG_UGC2_STAR_STAGE_REQ(104, 2225),

		// 回复是否评星成功
		_MSG_UGC2_STAR_STAGE_ANS(105, 2226),

		// 获得跟踪列表
		_MSG_UGC2_GET_FOLLOW_LIST_REQ(106, 2227),

		// 回复跟踪列表
		_MSG_UGC2_GET_FOLLOW_LIST_ANS(107, 2228),

		// 请求关注
		_MSG_UGC2_FOLLOW_REQ(108, 2229),

		// 回复关注
		_MSG_UGC2_FOLLOW_ANS(109, 2230),

		// 获得通关排行
		_MSG_UGC2_PASS_RANKING_REQ(110, 2231),

		// 回复通关排行
		_MSG_UGC2_PASS_RANKING_ANS(111, 2232),

		// 获得评分排行
		_MSG_UGC2_STAR_RANKING_REQ(112, 2233),

		// 回复评分排行
		_MSG_UGC2_STAR_RANKING_ANS(113, 2234),

		// 获取一个关卡
		_MSG_UGC2_GET_STAGE_BY_ID_REQ(114, 2235),

		// 获取一个关卡返回
		_MSG_UGC2_GET_STAGE_BY_ID_ANS(115, 2236),

		// 同步用户环境变量请求
		_MSG_UGC2_SYNC_USER_FLAGS_REQ(116, 2237),

		// 同步用户环境变量返回
		_MSG_UGC2_SYNC_USER_FLAGS_ANS(117, 2238),

		// 更新UGC包的最新动态列表请求
		_MSG_UGC2_NEW_STATE_REQ(118, 2239),

		// 更新UGC包的最新动态列表返回
		_MSG_UGC2_NEW_STATE_ANS(119, 2240),

		// 举报关卡请求
		_MSG_UGC2_GET_REPORT2_REQ(120, 2241),

		// 举报关卡回复
		_MSG_UGC2_GET_REPORT2_ANS(121, 2242),

		// 保存关卡录像请求
		_MSG_UGC2_SAVE_PASSED_VIDEO_REQ(122, 2243),

		// 保存关卡录像回复
		_MSG_UGC2_SAVE_PASSED_VIDEO_ANS(123, 2244),

		// 获取关卡录像请求
		_MSG_UGC2_GET_PASSED_VIDEO_REQ(124, 2245),

		// 获取关卡录像回复
		_MSG_UGC2_GET_PASSED_VIDEO_ANS(125, 2246),

		// 通关奖励请求
		_MSG_UGC2_GET_PLAY_STAGE_AWARD_REQ(126, 2247),

		// 通关奖励返回
		_MSG_UGC2_GET_PLAY_STAGE_AWARD_ANS(127, 2248),

		// 分享码获取关卡id
		_MSG_UGC2_GET_STAGE_ID_BY_IGGID_REQ(128, 2249),

		// 分享码获取关卡id
		_MSG_UGC2_GET_STAGE_ID_BY_IGGID_ANS(129, 2250),

		// 更新公告版
		_MSG_UGC2_GET_NOTICE_REQ(130, 2251),

		// 返回公告版
		_MSG_UGC2_GET_NOTICE_ANS(131, 2252),

		/**
		 * Closes the UGC2 group at 2499; the next constant jumps to 2500, so the activity and
		 * climb messages (2500 to 2507) lie outside the UGC2 bounds but still inside the general
		 * block that ends at _MSG_END.
		 */
		_MSG_UGC2_MAX(132, 2499),

		// 活动时间请求
		_MSG_ACTIVITY_TIMING_REQ(133, 2500),

		// 活动时间返回
		_MSG_ACTIVITY_TIMING_ANS(134, 2501),

		// 爬塔信息查询
		_MSG_CLIMB_QUERY_REQ(135, 2502),

		// 爬塔信息回复
		_MSG_CLIMB_QUERY_ANS(136, 2503),

		// 爬塔挑战请求
		_MSG_CLIMB_FIGHT_REQ(137, 2504),

		// 爬塔挑战回复
		_MSG_CLIMB_FIGHT_ANS(138, 2505),

		// 领取爬塔奖励请求
		_MSG_CLIMB_AWARD_REQ(139, 2506),

		// 领取爬塔奖励回复
		_MSG_CLIMB_AWARD_ANS(140, 2507),

		/**
		 * Upper marker of the general block begun by _MSG_BEGIN (999); the highest real message
		 * below it is 2507, which leaves 2508 to 4998 unassigned.
		 */
		_MSG_END(141, 4999),

		// 服务器内部消息起始ID
		_SMSG_BEGIN(142, 5000),

		// 网关服向数据服请求登录成功与否,并同步用户数据.
		_SMSG_TODB_LOGIN_CHECK(143, 5002),

		// 数据服向网关服返回登录结果.
		_SMSG_TODB_LOGIN_CHECK_RETURN(144, 5003),

		// 数据服向游戏服返回登录结果.
		_SMSG_CLIENT_LOGIN_INTRA(145, 5004),

		// 登陆服验证游戏服
		_SMSG_LOGIN_SERVER_VALIDATEGS(146, 5005),

		// 请求游戏服获得用户数据
		_SMSG_GS_GET_USER_DATA(147, 5006),

		// 数据库设置角色基本信息
		_SMSG_DB_SERVER_ROLE_INFO(148, 5007),

		// 服务器注册
		_SMSG_SERVER_REGISTER(149, 5008),

		// 服务器注册返回
		_SMSG_SERVER_REGISTER_RESULT(150, 5009),

		// 关闭服务器
		_SMSG_CLOSE_SERVER(151, 5011),

		// 登陆锁定玩家请求
		_SMSG_LOGIN_LOCK_USER_REQ(152, 5013),

		// 登陆锁定玩家返回
		_SMSG_LOGIN_LOCK_USER_ANS(153, 5014),

		// 玩家退出
		_SMSG_LOGOUT_RELEASE_USER_REQ(154, 5015),

		// 请求保存基础数据
		_SMSG_SAVE_BASE_DATA_REQ(155, 5018),

		// 客户端重连
		_SMSG_CLIENT_RECONNECT(156, 5019),

		// 保存游戏日志请求:_SMSG_GAME_LOG
		_SMSG_GAME_LOG(157, 5020),

		// 服务器退出请求:_SMSG_SERVER_EXIT
		_SMSG_SERVER_EXIT(158, 5021),

		// 心跳:ping
		_SMSG_PING(159, 5022),

		// 返回:pong
		_SMSG_PONG(160, 5023),

		// 根据IGGID获取角色ID请求
		_SMSG_GET_DB_BY_IGGID_REQ(161, 5024),

		// 根据IGGID获取角色ID返回
		_SMSG_GET_DB_BY_IGGID_ANS(162, 5025),

		// 奖励请求
		_SMSG_AWARD_REQ(163, 5026),

		// 保存登陆日志请求
		_SMSG_LOGIN_LOG(164, 5027),

		// 保存基础数据返回
		_SMSG_SAVE_BASE_DATA_ANS(165, 5028),

		// 同步邮件到Web
		_SMSG_MAIL_SYNC_REQ(166, 5050),

		// 请求邮件奖励
		_SMSG_MAIL_REWARD_REQ(167, 5051),

		// 请求发送邮件
		_SMSG_MAIL_SEND_REQ(168, 5052),

		// UGC地图入库请求
		_SMSG_UGC_ADD_MAP_REQ(169, 5076),

		// UGC地图入库返回
		_SMSG_UGC_ADD_MAP_ANS(170, 5078),

		// UGC地图删库请求
		_SMSG_UGC_DEL_MAP_REQ(171, 5079),

		// UGC地图删库返回
		_SMSG_UGC_DEL_MAP_ANS(172, 5080),

		// UGC玩家进入关卡
		_SMSG_UGC2_ENTER_REQ(173, 5150),

		// UGC玩家经验变化
		_SMSG_UGC2_UPDATE_EXP_REQ(174, 5151),

		// UGC添加经验请求
		_SMSG_UGC2_PM_ADD_EXP_REQ(175, 5152),

		// UGC沉迷信息更新请求
		_SMSG_UGC2_SYNC_ADDICTION_REQ(176, 5153),

		// 记录服,同步关卡请求
		_SMSG_RECORD_GET_SECTION_REQ(177, 5200),

		// 记录服,同步关卡返回
		_SMSG_RECORD_GET_SECTION_ANS(178, 5201),

		// 记录服更新关卡请求
		_SMSG_RECORD_UPDATE_SECTION_REQ(179, 5204),

		// 记录服更新关卡返回
		_SMSG_RECORD_UPDATE_SECTION_ANS(180, 5205),

		// 同步充值配置通知
		_SMSG_SYNC_RECHARGE_CONF_NTF(181, 5400),

		// 充值通知
		_SMSG_RECHARGE_NTF(182, 5401),

		// 获得充值请求
		_SMSG_GET_RECHARGE_REQ(183, 5402),

		// 获得充值返回
		_SMSG_GET_RECHARGE_ANS(184, 5403),

		// 删除充值请求
		_SMSG_DEL_RECHARGE_REQ(185, 5404),

		// 删除充值返回
		_SMSG_DEL_RECHARGE_ANS(186, 5405),

		// 上报在线人数通知
		_SMSG_UPLOAD_ONLINE_NTF(187, 5420),

		// 审核任务通知
		_SMSG_TECH_TASK_NTF(188, 5430),

		// 审核查询指定任务请求
		_SMSG_TECH_QUERY_TASK_REQ(189, 5431),

		// 审核查询指定任务返回
		_SMSG_TECH_QUERY_TASK_ANS(190, 5432),

		// 审核删除指定任务请求
		_SMSG_TECH_DELETE_TASK_REQ(191, 5433),

		// 审核踢除指定玩家请求
		_SMSG_TECH_KICK_USER_REQ(192, 5434),

		// 审核冻结提出指定玩家请求
		_SMSG_TECH_FREEZE_USER_REQ(193, 5435),

		// 审核解冻提出指定玩家请求
		_SMSG_TECH_UNFREEZE_USER_REQ(194, 5436),

		// 审核查询指定玩家请求
		_SMSG_TECH_QUERY_USER_REQ(195, 5437),

		// 审核执行GM玩家指令通知
		_SMSG_TECH_CLIENT_CMD_NTF(196, 5438),

		// 审核查询在线人数请求
		_SMSG_TECH_GET_USER_COUNT_REQ(197, 5439),

		// 审核获取在线人数返回
		_SMSG_TECH_GET_USER_COUNT_ANS(198, 5440),

		// 审核更新活动配置通知
		_SMSG_TECH_ACTIVITY_CONF_NTF(199, 5441),

		/**
		 * Closes the server-internal block at 8999. Its members run from 5002 to 5441 with many
		 * gaps, for example 5001, 5010, 5012 and 5077, and valueOf maps each such gap number to
		 * null.
		 */
		_SMSG_END(200, 8999),

		// 审核消息起始ID
		_TMSG_BEGIN(201, 9000),

		// 充值通知
		_TMSG_RECHARGE_NTF(202, 9001),

		// 获取在线人数请求
		_TMSG_GET_ONLINE_USERS_REQ(203, 9002),

		// 获取在线人数返回
		_TMSG_GET_ONLINE_USERS_ANS(204, 9003),

		// 同步任务通知请求
		_TMSG_TASK_NTF(205, 9004),

		// 踢除用户请求
		_TMSG_KICK_USER_REQ(206, 9005),

		// 冻结用户请求
		_TMSG_FREEZE_USER_REQ(207, 9006),

		// 解冻用户请求
		_TMSG_UNFREEZE_USER_REQ(208, 9007),

		// 查询用户请求
		_TMSG_QUERY_USER_REQ(209, 9008),

		// 查询用户返回
		_TMSG_QUERY_USER_ANS(210, 9009),

		// 重新读取充值配置请求
		_TMSG_RELOAD_RECHARGE_CONF_REQ(211, 9010),

		// 将某个Web服作为Global
		_TMSG_APPLY_GLOBAL_REQ(212, 9011),

		// 返回指令执行结果
		_TMSG_RESULT_ANS(213, 9013),

		// 客户端指令
		_TMSG_CLIENT_CMD(214, 9014),

		// 查询在线人数请求
		_TMSG_GET_USER_COUNT_REQ(215, 9015),

		// 查询在线人数返回
		_TMSG_GET_USER_COUNT_ANS(216, 9016),

		// 重新读取活动配置请求
		_TMSG_RELOAD_ACTIVITY_CONF_REQ(217, 9017),

		/**
		 * Closes the block begun at 9000; its members use 9001 to 9017, except 9012, which has no
		 * constant.
		 */
		_TMSG_END(218, 9999),

		// 本地服消息起始ID
		_MSG_LOC_BASE(219, 10000),

		/**
		 * The login request and response take the first two numbers after _MSG_LOC_BASE, 10001 and
		 * 10002.
		 */
		_MSG_LOC_PLATFORM_LOGIN_REQUEST(220, 10001),
		_MSG_LOC_PLATFORM_LOGIN_RESPONSE(221, 10002),

		/**
		 * The friends pair follows at 10003 and 10004; from here the local block continues with
		 * consecutive numbers up to 10059, with no gap.
		 */
		_MSG_LOC_PLATFORM_FRIENDS_REQUEST(222, 10003),
		_MSG_LOC_PLATFORM_FRIENDS_RESPONSE(223, 10004),

		// 同步游戏数据
		_MSG_LOC_SYNC_GAME_DATA(224, 10005),

		// 初始化帐号数据
		_MSG_LOC_INIT_ACCOUNT(225, 10006),

		// 登出平台请求
		_MSG_LOC_PLATFORM_LOGOUT_REQUEST(226, 10007),
		// 登出平台返回
		_MSG_LOC_PLATFORM_LOGOUT_RESPONSE(227, 10008),

		// 获取平台状态请求
		_MSG_LOC_PLATFORM_STATUS_REQUEST(228, 10009),
		// 获取平台状态返回
		_MSG_LOC_PLATFORM_STATUS_RESPONSE(229, 10010),

		// 请求Facebook好友信息
		_MSG_LOC_FB_GET_ALL_FRIENDS_REQ(230, 10011),
		// 返回Facebook好友信息
		_MSG_LOC_FB_GET_ALL_FRIENDS_ANS(231, 10012),

		// 请求发送好友赠送体力请求
		_MSG_LOC_FB_SEND_APP_REQUEST_REQ(232, 10013),
		// 请求发送好友赠送体力返回
		_MSG_LOC_FB_SEND_APP_REQUEST_ANS(233, 10014),

		// 请求接受好友赠送体力请求
		_MSG_LOC_FB_GET_APP_REQUESTS_REQ(234, 10015),
		// 返回接受好友赠送体力返回
		_MSG_LOC_FB_GET_APP_REQUESTS_ANS(235, 10016),

		// 请求删除请求
		_MSG_LOC_FB_DEL_APP_REQUEST_REQ(236, 10017),
		// 返回删除好友赠送体力返回
		_MSG_LOC_FB_DEL_APP_REQUEST_ANS(237, 10018),

		// 分享到好友墙请求
		_MSG_LOC_FB_SHARE_FRIEND_REQUEST_REQ(238, 10019),
		// 返回分享到好友墙返回
		_MSG_LOC_FB_SHARE_FRIEND_REQUEST_ANS(239, 10020),

		// 网络连接请求
		_MSG_LOC_NET_CONNECT_REQUEST_REQ(240, 10021),
		// 网络连接返回
		_MSG_LOC_NET_CONNECT_REQUEST_ANS(241, 10022),

		// 请求充值
		_MSG_LOC_RECHARGE_BILLING_REQ(242, 10023),
		// 返回充值
		_MSG_LOC_RECHARGE_BILLING_RESP(243, 10024),

		// 推送设置
		_MSG_LOC_PUSH_SETTING(244, 10025),

		// 消息推送体力信息
		_MSG_LOC_PUSH_SERVICE_ENERGY(245, 10026),

		// 消息推送签到信息
		_MSG_LOC_PUSH_SERVICE_DAILY(246, 10027),

		// RC发邮件请求
		_MSG_LOC_NET_SEND_EMAIL_REQ(247, 10028),

		// RC发邮件返回
		_MSG_LOC_NET_SEND_EMAIL_ANS(248, 10029),

		// 获得Google帐号
		_MSG_LOC_GET_GOOGLE_ACCOUNT_REQ(249, 10030),

		// 获得Google帐号
		_MSG_LOC_GET_GOOGLE_ACCOUNT_ANS(250, 10031),

		// Google帐号登陆
		_MSG_LOC_GOOGLE_ACCOUNT_LOGIN_REQ(251, 10032),

		// Google帐号登陆
		_MSG_LOC_GOOGLE_ACCOUNT_LOGIN_ANS(252, 10033),

		// 重启游戏
		_MSG_LOC_RESTART_GAME_REQ(253, 10034),

		// 消息推送新评论
		_MSG_LOC_PUSH_SERVICE_NEW_COMMENT(254, 10035),

		// 获取设备信息
		_MSG_LOC_GET_DEVICE_INFO_REQ(255, 10036),

		// 获取设备信息
		_MSG_LOC_GET_DEVICE_INFO_ANS(256, 10037),

		// 聊天请求发送
		_MSG_LOC_FB_MESSAGE_REQUEST_REQ(257, 10038),

		// 聊天请求返回
		_MSG_LOC_FB_MESSAGE_REQUEST_ANS(258, 10039),

		// 请求offer表
		_MSG_LOC_OFFER_REQUEST_REQ(259, 10040),

		// 请求offer表结果
		_MSG_LOC_OFFER_REQUEST_ANS(260, 10041),

		// AF日志请求
		_MSG_LOC_LOG_APPSFLYER_REQ(261, 10042),

		// AF日志返回
		_MSG_LOC_LOG_APPSFLYER_ANS(262, 10043),

		// FB事件日志请求
		_MSG_LOC_LOG_FB_EVENT_REQ(263, 10044),

		// FB事件日志返回
		_MSG_LOC_LOG_FB_EVENT_ANS(264, 10045),

		// 消息推送UGC票
		_MSG_LOC_PUSH_SERVICE_UGC_TICKET(265, 10046),

		// SDK翻译
		_MSG_LOC_IGGSDK_TRANSLATE_REQ(266, 10047),

		// SDK翻译返回
		_MSG_LOC_IGGSDK_TRANSLATE_ANS(267, 10048),

		// 请求商品列表
		_MSG_LOG_GET_PRODUCT_LIST_REQ(268, 10049),

		// 商品列表返回
		_MSG_LOC_GET_PRODUCT_LIST_ANS(269, 10050),

		// 初始化Game Center
		_MSG_LOC_INIT_GAME_CENTER(270, 10051),

		// 检测实名认证信息请求
		_MSG_LOC_CHECK_REALNAME_REQ(271, 10052),

		// 检测实名认证信息返回
		_MSG_LOC_CHECK_REALNAME_ANS(272, 10053),

		// 初始化视频offer请求
		_MSG_LOC_INIT_OFFER_VIDEO_REQ(273, 10054),

		// 初始化视频offer返回
		_MSG_LOC_INIT_OFFER_VIDEO_ANS(274, 10055),

		// 请求微信充值信息
		_MSG_WE_CHAT_PAY_REQ(275, 10056),

		// 返回微信充值信息
		_MSG_WE_CHAT_PAY_ANS(276, 10057),

		// 获取实名认证状态请求
		_MSG_LOC_GET_REALNAME_STATE_REQ(277, 10058),

		// 获取实名认证状态返回
		_MSG_LOC_GET_REALNAME_STATE_ANS(278, 10059);

		/**
		 * Compile-time copies of the wire numbers, usable as case labels when switching on a raw
		 * int, where enum constants cannot appear. There are 279 of them, matching the 279 enum
		 * constants in count, listed alphabetically rather than by number. Each must stay equal to
		 * the second constructor argument of the constant with the same name, because nothing here
		 * checks the two against each other.
		 */
		public static final int _MSG_ACTIVE_ADDICTION_ANS_VALUE = 1032;
		public static final int _MSG_ACTIVE_ADDICTION_REQ_VALUE = 1031;
		public static final int _MSG_ACTIVITY_TIMING_ANS_VALUE = 2501;
		public static final int _MSG_ACTIVITY_TIMING_REQ_VALUE = 2500;
		/**
		 * 999 is one below the first login request (1000); no message in the general block uses a
		 * lower number.
		 */
		public static final int _MSG_BEGIN_VALUE = 999;
		public static final int _MSG_BROAD_CAST_VALUE = 1006;
		public static final int _MSG_BUY_PROP_ANS_VALUE = 1026;
		public static final int _MSG_BUY_PROP_REQ_VALUE = 1025;
		public static final int _MSG_CLIENT_CMD_VALUE = 1010;
		public static final int _MSG_CLIMB_AWARD_ANS_VALUE = 2507;
		public static final int _MSG_CLIMB_AWARD_REQ_VALUE = 2506;
		public static final int _MSG_CLIMB_FIGHT_ANS_VALUE = 2505;
		public static final int _MSG_CLIMB_FIGHT_REQ_VALUE = 2504;
		public static final int _MSG_CLIMB_QUERY_ANS_VALUE = 2503;
		public static final int _MSG_CLIMB_QUERY_REQ_VALUE = 2502;
		public static final int _MSG_END_VALUE = 4999;
		/**
		 * 1 is the lowest number in the enum; 0 has neither a constant nor a _VALUE field, so a
		 * zero taken from a packet cannot be matched to a type.
		 */
		public static final int _MSG_ERROR_VALUE = 1;
		public static final int _MSG_FRIEND_NUM_AWARD_INFO_ANS_VALUE = 1133;
		public static final int _MSG_FRIEND_NUM_AWARD_INFO_REQ_VALUE = 1132;
		public static final int _MSG_GET_BASE_CONF_ANS_VALUE = 1042;
		public static final int _MSG_GET_BASE_CONF_REQ_VALUE = 1041;
		public static final int _MSG_GET_BASE_DATA_ANS_VALUE = 1013;
		public static final int _MSG_GET_BASE_DATA_REQ_VALUE = 1012;
		public static final int _MSG_GET_FRIENDS_MISSION_INFO_ANS_VALUE = 1021;
		public static final int _MSG_GET_FRIENDS_MISSION_INFO_REQ_VALUE = 1020;
		public static final int _MSG_GET_FRIENDS_SECTION_INFO_ANS_VALUE = 1019;
		public static final int _MSG_GET_FRIENDS_SECTION_INFO_REQ_VALUE = 1018;
		public static final int _MSG_GET_FRIEND_NUM_AWARD_ANS_VALUE = 1135;
		public static final int _MSG_GET_FRIEND_NUM_AWARD_REQ_VALUE = 1134;
		public static final int _MSG_GET_OTHER_TOP_MISSION_ANS_VALUE = 1106;
		public static final int _MSG_GET_OTHER_TOP_MISSION_REQ_VALUE = 1105;
		public static final int _MSG_GET_PLATFORM_AWARD_ANS_VALUE = 1112;
		public static final int _MSG_GET_PLATFORM_AWARD_REQ_VALUE = 1111;
		public static final int _MSG_GET_PROP_PRICE_ANS_VALUE = 1024;
		public static final int _MSG_GET_PROP_PRICE_REQ_VALUE = 1023;
		public static final int _MSG_GET_RECHARGE_INFO_ANS_VALUE = 1101;
		public static final int _MSG_GET_RECHARGE_INFO_REQ_VALUE = 1100;
		public static final int _MSG_GET_SECTION_ANS_VALUE = 1017;
		public static final int _MSG_GET_SECTION_REQ_VALUE = 1016;
		public static final int _MSG_GET_SIGN_IN_INFO_ANS_VALUE = 1028;
		public static final int _MSG_GET_SIGN_IN_INFO_REQ_VALUE = 1027;
		public static final int _MSG_ITEM_CHANGE_ANS_VALUE = 1022;
		/**
		 * Base of the local block: each later number in the enum is this base plus 1 to 59, for
		 * example 10000 + 59 = 10059 for _MSG_LOC_GET_REALNAME_STATE_ANS_VALUE.
		 */
		public static final int _MSG_LOC_BASE_VALUE = 10000;
		public static final int _MSG_LOC_CHECK_REALNAME_ANS_VALUE = 10053;
		public static final int _MSG_LOC_CHECK_REALNAME_REQ_VALUE = 10052;
		public static final int _MSG_LOC_FB_DEL_APP_REQUEST_ANS_VALUE = 10018;
		public static final int _MSG_LOC_FB_DEL_APP_REQUEST_REQ_VALUE = 10017;
		public static final int _MSG_LOC_FB_GET_ALL_FRIENDS_ANS_VALUE = 10012;
		public static final int _MSG_LOC_FB_GET_ALL_FRIENDS_REQ_VALUE = 10011;
		public static final int _MSG_LOC_FB_GET_APP_REQUESTS_ANS_VALUE = 10016;
		public static final int _MSG_LOC_FB_GET_APP_REQUESTS_REQ_VALUE = 10015;
		public static final int _MSG_LOC_FB_MESSAGE_REQUEST_ANS_VALUE = 10039;
		public static final int _MSG_LOC_FB_MESSAGE_REQUEST_REQ_VALUE = 10038;
		public static final int _MSG_LOC_FB_SEND_APP_REQUEST_ANS_VALUE = 10014;
		public static final int _MSG_LOC_FB_SEND_APP_REQUEST_REQ_VALUE = 10013;
		public static final int _MSG_LOC_FB_SHARE_FRIEND_REQUEST_ANS_VALUE = 10020;
		public static final int _MSG_LOC_FB_SHARE_FRIEND_REQUEST_REQ_VALUE = 10019;
		public static final int _MSG_LOC_GET_DEVICE_INFO_ANS_VALUE = 10037;
		public static final int _MSG_LOC_GET_DEVICE_INFO_REQ_VALUE = 10036;
		public static final int _MSG_LOC_GET_GOOGLE_ACCOUNT_ANS_VALUE = 10031;
		public static final int _MSG_LOC_GET_GOOGLE_ACCOUNT_REQ_VALUE = 10030;
		public static final int _MSG_LOC_GET_PRODUCT_LIST_ANS_VALUE = 10050;
		public static final int _MSG_LOC_GET_REALNAME_STATE_ANS_VALUE = 10059;
		public static final int _MSG_LOC_GET_REALNAME_STATE_REQ_VALUE = 10058;
		public static final int _MSG_LOC_GOOGLE_ACCOUNT_LOGIN_ANS_VALUE = 10033;
		public static final int _MSG_LOC_GOOGLE_ACCOUNT_LOGIN_REQ_VALUE = 10032;
		public static final int _MSG_LOC_IGGSDK_TRANSLATE_ANS_VALUE = 10048;
		public static final int _MSG_LOC_IGGSDK_TRANSLATE_REQ_VALUE = 10047;
		public static final int _MSG_LOC_INIT_ACCOUNT_VALUE = 10006;
		public static final int _MSG_LOC_INIT_GAME_CENTER_VALUE = 10051;
		public static final int _MSG_LOC_INIT_OFFER_VIDEO_ANS_VALUE = 10055;
		public static final int _MSG_LOC_INIT_OFFER_VIDEO_REQ_VALUE = 10054;
		public static final int _MSG_LOC_LOG_APPSFLYER_ANS_VALUE = 10043;
		public static final int _MSG_LOC_LOG_APPSFLYER_REQ_VALUE = 10042;
		public static final int _MSG_LOC_LOG_FB_EVENT_ANS_VALUE = 10045;
		public static final int _MSG_LOC_LOG_FB_EVENT_REQ_VALUE = 10044;
		public static final int _MSG_LOC_NET_CONNECT_REQUEST_ANS_VALUE = 10022;
		public static final int _MSG_LOC_NET_CONNECT_REQUEST_REQ_VALUE = 10021;
		public static final int _MSG_LOC_NET_SEND_EMAIL_ANS_VALUE = 10029;
		public static final int _MSG_LOC_NET_SEND_EMAIL_REQ_VALUE = 10028;
		public static final int _MSG_LOC_OFFER_REQUEST_ANS_VALUE = 10041;
		public static final int _MSG_LOC_OFFER_REQUEST_REQ_VALUE = 10040;
		public static final int _MSG_LOC_PLATFORM_FRIENDS_REQUEST_VALUE = 10003;
		public static final int _MSG_LOC_PLATFORM_FRIENDS_RESPONSE_VALUE = 10004;
		public static final int _MSG_LOC_PLATFORM_LOGIN_REQUEST_VALUE = 10001;
		public static final int _MSG_LOC_PLATFORM_LOGIN_RESPONSE_VALUE = 10002;
		public static final int _MSG_LOC_PLATFORM_LOGOUT_REQUEST_VALUE = 10007;
		public static final int _MSG_LOC_PLATFORM_LOGOUT_RESPONSE_VALUE = 10008;
		public static final int _MSG_LOC_PLATFORM_STATUS_REQUEST_VALUE = 10009;
		public static final int _MSG_LOC_PLATFORM_STATUS_RESPONSE_VALUE = 10010;
		public static final int _MSG_LOC_PUSH_SERVICE_DAILY_VALUE = 10027;
		public static final int _MSG_LOC_PUSH_SERVICE_ENERGY_VALUE = 10026;
		public static final int _MSG_LOC_PUSH_SERVICE_NEW_COMMENT_VALUE = 10035;
		public static final int _MSG_LOC_PUSH_SERVICE_UGC_TICKET_VALUE = 10046;
		public static final int _MSG_LOC_PUSH_SETTING_VALUE = 10025;
		public static final int _MSG_LOC_RECHARGE_BILLING_REQ_VALUE = 10023;
		public static final int _MSG_LOC_RECHARGE_BILLING_RESP_VALUE = 10024;
		public static final int _MSG_LOC_RESTART_GAME_REQ_VALUE = 10034;
		public static final int _MSG_LOC_SYNC_GAME_DATA_VALUE = 10005;
		public static final int _MSG_LOGIN_ANS_VALUE = 1001;
		public static final int _MSG_LOGIN_TO_GS_REQ_VALUE = 1005;
		public static final int _MSG_LOGIN_TO_LS_ANS_VALUE = 1002;
		public static final int _MSG_LOGIN_TO_LS_REQ_VALUE = 1000;
		/**
		 * Numbered 10049, inside the local block, and paired by number with
		 * _MSG_LOC_GET_PRODUCT_LIST_ANS_VALUE (10050); the alphabetical ordering places the two
		 * apart in this list.
		 */
		public static final int _MSG_LOG_GET_PRODUCT_LIST_REQ_VALUE = 10049;
		/**
		 * 1099 here and 1049 just below bound the mail group; the mail IDs 1050 to 1055 fall
		 * strictly between them.
		 */
		public static final int _MSG_MAIL_MAX_VALUE = 1099;
		public static final int _MSG_MAIL_MIN_VALUE = 1049;
		public static final int _MSG_MAIL_QUERY_ANS_VALUE = 1053;
		public static final int _MSG_MAIL_QUERY_REQ_VALUE = 1052;
		public static final int _MSG_MAIL_REMOVE_ANS_VALUE = 1055;
		public static final int _MSG_MAIL_REMOVE_REQ_VALUE = 1054;
		public static final int _MSG_MAIL_TIPS_ANS_VALUE = 1051;
		public static final int _MSG_MAIL_TIPS_REQ_VALUE = 1050;
		public static final int _MSG_PING_ANS_VALUE = 1004;
		public static final int _MSG_PING_REQ_VALUE = 1003;
		public static final int _MSG_PLATFORM_AWARD_CONF_ANS_VALUE = 1110;
		public static final int _MSG_PLATFORM_AWARD_CONF_REQ_VALUE = 1109;
		public static final int _MSG_PM_VALUE = 1033;
		public static final int _MSG_RECHARGE_PRE_CHECK_ANS_VALUE = 1104;
		public static final int _MSG_RECHARGE_PRE_CHECK_REQ_VALUE = 1103;
		public static final int _MSG_RECHARGE_RESULT_NTF_VALUE = 1102;
		public static final int _MSG_ROLE_ATTR_UPDATE_VALUE = 1009;
		public static final int _MSG_SAVE_SECTION_ANS_VALUE = 1015;
		public static final int _MSG_SAVE_SECTION_REQ_VALUE = 1014;
		public static final int _MSG_SIGNIN2_CHECKIN_ANS_VALUE = 1038;
		public static final int _MSG_SIGNIN2_CHECKIN_REQ_VALUE = 1037;
		public static final int _MSG_SIGNIN2_GET_INFO_ANS_VALUE = 1036;
		public static final int _MSG_SIGNIN2_GET_INFO_REQ_VALUE = 1035;
		public static final int _MSG_SIGN_IN_ANS_VALUE = 1030;
		public static final int _MSG_SIGN_IN_REQ_VALUE = 1029;
		public static final int _MSG_SLOT2_INFO_ANS_VALUE = 1129;
		public static final int _MSG_SLOT2_INFO_REQ_VALUE = 1128;
		public static final int _MSG_SLOT_PLAY_ANS_VALUE = 1131;
		public static final int _MSG_SLOT_PLAY_REQ_VALUE = 1130;
		public static final int _MSG_STAR_RATING_ANS_VALUE = 1108;
		public static final int _MSG_STAR_RATING_REQ_VALUE = 1107;
		public static final int _MSG_SYNC_PROFILE_ANS_VALUE = 1040;
		public static final int _MSG_SYNC_PROFILE_REQ_VALUE = 1039;
		public static final int _MSG_UGC2_ACCEPT_TRACE_ANS_VALUE = 2214;
		public static final int _MSG_UGC2_ACCEPT_TRACE_REQ_VALUE = 2213;
		public static final int _MSG_UGC2_ADD_COMMENT_ANS_VALUE = 2216;
		public static final int _MSG_UGC2_ADD_COMMENT_REQ_VALUE = 2215;
		public static final int _MSG_UGC2_END_RAND_STAGE_ANS_VALUE = 2220;
		public static final int _MSG_UGC2_END_RAND_STAGE_REQ_VALUE = 2219;
		public static final int _MSG_UGC2_FOLLOW_ANS_VALUE = 2230;
		public static final int _MSG_UGC2_FOLLOW_REQ_VALUE = 2229;
		public static final int _MSG_UGC2_GET_COMMENT_ANS_VALUE = 2208;
		public static final int _MSG_UGC2_GET_COMMENT_IDS_ANS_VALUE = 2206;
		public static final int _MSG_UGC2_GET_COMMENT_IDS_REQ_VALUE = 2205;
		public static final int _MSG_UGC2_GET_COMMENT_REQ_VALUE = 2207;
		public static final int _MSG_UGC2_GET_FOLLOW_LIST_ANS_VALUE = 2228;
		public static final int _MSG_UGC2_GET_FOLLOW_LIST_REQ_VALUE = 2227;
		public static final int _MSG_UGC2_GET_INFO_ANS_VALUE = 2106;
		public static final int _MSG_UGC2_GET_INFO_REQ_VALUE = 2105;
		public static final int _MSG_UGC2_GET_LEVEL_UP_AWARD_ANS_VALUE = 2108;
		public static final int _MSG_UGC2_GET_LEVEL_UP_AWARD_REQ_VALUE = 2107;
		public static final int _MSG_UGC2_GET_NOTICE_ANS_VALUE = 2252;
		public static final int _MSG_UGC2_GET_NOTICE_REQ_VALUE = 2251;
		public static final int _MSG_UGC2_GET_PASSED_VIDEO_ANS_VALUE = 2246;
		public static final int _MSG_UGC2_GET_PASSED_VIDEO_REQ_VALUE = 2245;
		public static final int _MSG_UGC2_GET_PLAY_STAGE_AWARD_ANS_VALUE = 2248;
		public static final int _MSG_UGC2_GET_PLAY_STAGE_AWARD_REQ_VALUE = 2247;
		public static final int _MSG_UGC2_GET_RAND_STAGE_ANS_VALUE = 2102;
		public static final int _MSG_UGC2_GET_RAND_STAGE_REQ_VALUE = 2101;
		public static final int _MSG_UGC2_GET_REPORT2_ANS_VALUE = 2242;
		public static final int _MSG_UGC2_GET_REPORT2_REQ_VALUE = 2241;
		public static final int _MSG_UGC2_GET_REPORTS_ANS_VALUE = 2218;
		public static final int _MSG_UGC2_GET_REPORTS_REQ_VALUE = 2217;
		public static final int _MSG_UGC2_GET_STAGE_ANS_VALUE = 2202;
		public static final int _MSG_UGC2_GET_STAGE_BY_ID_ANS_VALUE = 2236;
		public static final int _MSG_UGC2_GET_STAGE_BY_ID_REQ_VALUE = 2235;
		public static final int _MSG_UGC2_GET_STAGE_ID_BY_IGGID_ANS_VALUE = 2250;
		public static final int _MSG_UGC2_GET_STAGE_ID_BY_IGGID_REQ_VALUE = 2249;
		public static final int _MSG_UGC2_GET_STAGE_REQ_VALUE = 2201;
		public static final int _MSG_UGC2_GET_STAR_INFO_ANS_VALUE = 2224;
		public static final int _MSG_UGC2_GET_STAR_INFO_REQ_VALUE = 2223;
		public static final int _MSG_UGC2_GET_TRACE_ANS_VALUE = 2212;
		public static final int _MSG_UGC2_GET_TRACE_REQ_VALUE = 2211;
		public static final int _MSG_UGC2_GET_USER_ANS_VALUE = 2210;
		public static final int _MSG_UGC2_GET_USER_EXP_ANS_VALUE = 2222;
		public static final int _MSG_UGC2_GET_USER_EXP_REQ_VALUE = 2221;
		public static final int _MSG_UGC2_GET_USER_REQ_VALUE = 2209;
		/**
		 * 2499 here and 2100 just below bound the UGC2 group; in alphabetical order MAX sorts
		 * before MIN, so the upper bound is listed first.
		 */
		public static final int _MSG_UGC2_MAX_VALUE = 2499;
		public static final int _MSG_UGC2_MIN_VALUE = 2100;
		public static final int _MSG_UGC2_NEW_STATE_ANS_VALUE = 2240;
		public static final int _MSG_UGC2_NEW_STATE_REQ_VALUE = 2239;
		public static final int _MSG_UGC2_PASS_RANKING_ANS_VALUE = 2232;
		public static final int _MSG_UGC2_PASS_RANKING_REQ_VALUE = 2231;
		public static final int _MSG_UGC2_SAVE_PASSED_VIDEO_ANS_VALUE = 2244;
		public static final int _MSG_UGC2_SAVE_PASSED_VIDEO_REQ_VALUE = 2243;
		public static final int _MSG_UGC2_SAVE_STAGE_ANS_VALUE = 2204;
		public static final int _MSG_UGC2_SAVE_STAGE_REQ_VALUE = 2203;
		public static final int _MSG_UGC2_START_RAND_STAGE_ANS_VALUE = 2104;
		public static final int _MSG_UGC2_START_RAND_STAGE_REQ_VALUE = 2103;
		public static final int _MSG_UGC2_STAR_RANKING_ANS_VALUE = 2234;
		public static final int _MSG_UGC2_STAR_RANKING_REQ_VALUE = 2233;
		public static final int _MSG_UGC2_STAR_STAGE_ANS_VALUE = 2226;
		public static final int _MSG_UGC2_STAR_STAGE_REQ_VALUE = 2225;
		public static final int _MSG_UGC2_SYNC_USER_FLAGS_ANS_VALUE = 2238;
		public static final int _MSG_UGC2_SYNC_USER_FLAGS_REQ_VALUE = 2237;
		public static final int _MSG_WEB_CHECK_ANS_VALUE = 1008;
		public static final int _MSG_WE_CHAT_PAY_ANS_VALUE = 10057;
		public static final int _MSG_WE_CHAT_PAY_REQ_VALUE = 10056;
		public static final int _SMSG_AWARD_REQ_VALUE = 5026;
		/**
		 * 5000 and _SMSG_END_VALUE (8999) bound the server-internal block; the lowest real message
		 * in it is 5002, since 5001 has no constant.
		 */
		public static final int _SMSG_BEGIN_VALUE = 5000;
		public static final int _SMSG_CLIENT_LOGIN_INTRA_VALUE = 5004;
		public static final int _SMSG_CLIENT_RECONNECT_VALUE = 5019;
		public static final int _SMSG_CLOSE_SERVER_VALUE = 5011;
		public static final int _SMSG_DB_SERVER_ROLE_INFO_VALUE = 5007;
		public static final int _SMSG_DEL_RECHARGE_ANS_VALUE = 5405;
		public static final int _SMSG_DEL_RECHARGE_REQ_VALUE = 5404;
		public static final int _SMSG_END_VALUE = 8999;
		public static final int _SMSG_GAME_LOG_VALUE = 5020;
		public static final int _SMSG_GET_DB_BY_IGGID_ANS_VALUE = 5025;
		public static final int _SMSG_GET_DB_BY_IGGID_REQ_VALUE = 5024;
		public static final int _SMSG_GET_RECHARGE_ANS_VALUE = 5403;
		public static final int _SMSG_GET_RECHARGE_REQ_VALUE = 5402;
		public static final int _SMSG_GS_GET_USER_DATA_VALUE = 5006;
		public static final int _SMSG_LOGIN_LOCK_USER_ANS_VALUE = 5014;
		public static final int _SMSG_LOGIN_LOCK_USER_REQ_VALUE = 5013;
		public static final int _SMSG_LOGIN_LOG_VALUE = 5027;
		public static final int _SMSG_LOGIN_SERVER_VALIDATEGS_VALUE = 5005;
		public static final int _SMSG_LOGOUT_RELEASE_USER_REQ_VALUE = 5015;
		public static final int _SMSG_MAIL_REWARD_REQ_VALUE = 5051;
		public static final int _SMSG_MAIL_SEND_REQ_VALUE = 5052;
		public static final int _SMSG_MAIL_SYNC_REQ_VALUE = 5050;
		public static final int _SMSG_PING_VALUE = 5022;
		public static final int _SMSG_PONG_VALUE = 5023;
		public static final int _SMSG_RECHARGE_NTF_VALUE = 5401;
		public static final int _SMSG_RECORD_GET_SECTION_ANS_VALUE = 5201;
		public static final int _SMSG_RECORD_GET_SECTION_REQ_VALUE = 5200;
		public static final int _SMSG_RECORD_UPDATE_SECTION_ANS_VALUE = 5205;
		public static final int _SMSG_RECORD_UPDATE_SECTION_REQ_VALUE = 5204;
		public static final int _SMSG_SAVE_BASE_DATA_ANS_VALUE = 5028;
		public static final int _SMSG_SAVE_BASE_DATA_REQ_VALUE = 5018;
		public static final int _SMSG_SERVER_EXIT_VALUE = 5021;
		public static final int _SMSG_SERVER_REGISTER_RESULT_VALUE = 5009;
		public static final int _SMSG_SERVER_REGISTER_VALUE = 5008;
		public static final int _SMSG_SYNC_RECHARGE_CONF_NTF_VALUE = 5400;
		public static final int _SMSG_TECH_ACTIVITY_CONF_NTF_VALUE = 5441;
		public static final int _SMSG_TECH_CLIENT_CMD_NTF_VALUE = 5438;
		public static final int _SMSG_TECH_DELETE_TASK_REQ_VALUE = 5433;
		public static final int _SMSG_TECH_FREEZE_USER_REQ_VALUE = 5435;
		public static final int _SMSG_TECH_GET_USER_COUNT_ANS_VALUE = 5440;
		public static final int _SMSG_TECH_GET_USER_COUNT_REQ_VALUE = 5439;
		public static final int _SMSG_TECH_KICK_USER_REQ_VALUE = 5434;
		public static final int _SMSG_TECH_QUERY_TASK_ANS_VALUE = 5432;
		public static final int _SMSG_TECH_QUERY_TASK_REQ_VALUE = 5431;
		public static final int _SMSG_TECH_QUERY_USER_REQ_VALUE = 5437;
		public static final int _SMSG_TECH_TASK_NTF_VALUE = 5430;
		public static final int _SMSG_TECH_UNFREEZE_USER_REQ_VALUE = 5436;
		public static final int _SMSG_TODB_LOGIN_CHECK_RETURN_VALUE = 5003;
		public static final int _SMSG_TODB_LOGIN_CHECK_VALUE = 5002;
		public static final int _SMSG_UGC2_ENTER_REQ_VALUE = 5150;
		public static final int _SMSG_UGC2_PM_ADD_EXP_REQ_VALUE = 5152;
		public static final int _SMSG_UGC2_SYNC_ADDICTION_REQ_VALUE = 5153;
		public static final int _SMSG_UGC2_UPDATE_EXP_REQ_VALUE = 5151;
		public static final int _SMSG_UGC_ADD_MAP_ANS_VALUE = 5078;
		public static final int _SMSG_UGC_ADD_MAP_REQ_VALUE = 5076;
		public static final int _SMSG_UGC_DEL_MAP_ANS_VALUE = 5080;
		public static final int _SMSG_UGC_DEL_MAP_REQ_VALUE = 5079;
		public static final int _SMSG_UPLOAD_ONLINE_NTF_VALUE = 5420;
		public static final int _TMSG_APPLY_GLOBAL_REQ_VALUE = 9011;
		/**
		 * 9000 through _TMSG_END_VALUE (9999) bounds the _TMSG_ messages; between 9001 and 9017,
		 * 9012 is the one number without a constant.
		 */
		public static final int _TMSG_BEGIN_VALUE = 9000;
		public static final int _TMSG_CLIENT_CMD_VALUE = 9014;
		public static final int _TMSG_END_VALUE = 9999;
		public static final int _TMSG_FREEZE_USER_REQ_VALUE = 9006;
		public static final int _TMSG_GET_ONLINE_USERS_ANS_VALUE = 9003;
		public static final int _TMSG_GET_ONLINE_USERS_REQ_VALUE = 9002;
		public static final int _TMSG_GET_USER_COUNT_ANS_VALUE = 9016;
		public static final int _TMSG_GET_USER_COUNT_REQ_VALUE = 9015;
		public static final int _TMSG_KICK_USER_REQ_VALUE = 9005;
		public static final int _TMSG_QUERY_USER_ANS_VALUE = 9009;
		public static final int _TMSG_QUERY_USER_REQ_VALUE = 9008;
		public static final int _TMSG_RECHARGE_NTF_VALUE = 9001;
		public static final int _TMSG_RELOAD_ACTIVITY_CONF_REQ_VALUE = 9017;
		public static final int _TMSG_RELOAD_RECHARGE_CONF_REQ_VALUE = 9010;
		public static final int _TMSG_RESULT_ANS_VALUE = 9013;
		public static final int _TMSG_TASK_NTF_VALUE = 9004;
		/**
		 * Last of the 279 fields. A constant added to the enum needs its _VALUE field placed in
		 * this alphabetical list, and its number must also appear as a case in valueOf(int).
		 */
		public static final int _TMSG_UNFREEZE_USER_REQ_VALUE = 9007;

		/**
		 * Returns the wire number, not the position: _MSG_LOGIN_TO_LS_REQ gives 1000 although its
		 * index is 2. Protobuf serialization and valueOf(int) both work in wire numbers.
		 */
		public final int getNumber() {
			return value;
		}

		/**
		 * Reverse of getNumber, written as an explicit switch over the wire numbers. valueOf(1000)
		 * returns _MSG_LOGIN_TO_LS_REQ, while a number with no case, such as 0, 1007 or 9012,
		 * falls to default and returns null rather than throwing, so callers must check the result
		 * before use.
		 */
		public static EMsgType valueOf(final int value) {
			// Cases follow ascending wire numbers in the same order as the constant declarations,
			// which makes an absent number easy to see; two cases with the same label would not
			// compile.
			switch (value) {
			// 1 is the only number below 999, matching _MSG_ERROR's place outside the blocks.
			case 1:
				return _MSG_ERROR;
			case 999:
				return _MSG_BEGIN;
			case 1000:
				return _MSG_LOGIN_TO_LS_REQ;
			// 1001 and 1002 map to separate constants; the lookup returns whichever number matches
			// and does not pair a request with its answer.
			case 1001:
				return _MSG_LOGIN_ANS;
			case 1002:
				return _MSG_LOGIN_TO_LS_ANS;
			case 1003:
				return _MSG_PING_REQ;
			case 1004:
				return _MSG_PING_ANS;
			case 1005:
				return _MSG_LOGIN_TO_GS_REQ;
			case 1006:
				return _MSG_BROAD_CAST;
			// The cases jump from 1006 to 1008, so a message tagged 1007 resolves to null.
			case 1008:
				return _MSG_WEB_CHECK_ANS;
			case 1009:
				return _MSG_ROLE_ATTR_UPDATE;
			case 1010:
				return _MSG_CLIENT_CMD;
			// 1011 is skipped between 1010 and 1012, which again gives null for that number.
			case 1012:
				return _MSG_GET_BASE_DATA_REQ;
			case 1013:
				return _MSG_GET_BASE_DATA_ANS;
			case 1014:
				return _MSG_SAVE_SECTION_REQ;
			case 1015:
				return _MSG_SAVE_SECTION_ANS;
			case 1016:
				return _MSG_GET_SECTION_REQ;
			case 1017:
				return _MSG_GET_SECTION_ANS;
			case 1018:
				return _MSG_GET_FRIENDS_SECTION_INFO_REQ;
			case 1019:
				return _MSG_GET_FRIENDS_SECTION_INFO_ANS;
			case 1020:
				return _MSG_GET_FRIENDS_MISSION_INFO_REQ;
			case 1021:
				return _MSG_GET_FRIENDS_MISSION_INFO_ANS;
			case 1022:
				return _MSG_ITEM_CHANGE_ANS;
			case 1023:
				return _MSG_GET_PROP_PRICE_REQ;
			case 1024:
				return _MSG_GET_PROP_PRICE_ANS;
			case 1025:
				return _MSG_BUY_PROP_REQ;
			case 1026:
				return _MSG_BUY_PROP_ANS;
			case 1027:
				return _MSG_GET_SIGN_IN_INFO_REQ;
			case 1028:
				return _MSG_GET_SIGN_IN_INFO_ANS;
			case 1029:
				return _MSG_SIGN_IN_REQ;
			case 1030:
				return _MSG_SIGN_IN_ANS;
			case 1031:
				return _MSG_ACTIVE_ADDICTION_REQ;
			case 1032:
				return _MSG_ACTIVE_ADDICTION_ANS;
			case 1033:
				return _MSG_PM;
			// 1034 has no case; the lookup goes from 1033 straight to 1035.
			case 1035:
				return _MSG_SIGNIN2_GET_INFO_REQ;
			case 1036:
				return _MSG_SIGNIN2_GET_INFO_ANS;
			case 1037:
				return _MSG_SIGNIN2_CHECKIN_REQ;
			case 1038:
				return _MSG_SIGNIN2_CHECKIN_ANS;
			case 1039:
				return _MSG_SYNC_PROFILE_REQ;
			case 1040:
				return _MSG_SYNC_PROFILE_ANS;
			case 1041:
				return _MSG_GET_BASE_CONF_REQ;
			case 1042:
				return _MSG_GET_BASE_CONF_ANS;
			// 1049 is the lower mail marker, yet it returns a constant like any other number, so a
			// marker arriving as a message type is not turned away here.
			case 1049:
				return _MSG_MAIL_MIN;
			case 1050:
				return _MSG_MAIL_TIPS_REQ;
			case 1051:
				return _MSG_MAIL_TIPS_ANS;
			case 1052:
				return _MSG_MAIL_QUERY_REQ;
			case 1053:
				return _MSG_MAIL_QUERY_ANS;
			case 1054:
				return _MSG_MAIL_REMOVE_REQ;
			case 1055:
				return _MSG_MAIL_REMOVE_ANS;
			// After 1055 the next case is 1099; numbers 1056 to 1098 return null.
			case 1099:
				return _MSG_MAIL_MAX;
			case 1100:
				return _MSG_GET_RECHARGE_INFO_REQ;
			case 1101:
				return _MSG_GET_RECHARGE_INFO_ANS;
			case 1102:
				return _MSG_RECHARGE_RESULT_NTF;
			case 1103:
				return _MSG_RECHARGE_PRE_CHECK_REQ;
			case 1104:
				return _MSG_RECHARGE_PRE_CHECK_ANS;
			case 1105:
				return _MSG_GET_OTHER_TOP_MISSION_REQ;
			case 1106:
				return _MSG_GET_OTHER_TOP_MISSION_ANS;
			case 1107:
				return _MSG_STAR_RATING_REQ;
			case 1108:
				return _MSG_STAR_RATING_ANS;
			case 1109:
				return _MSG_PLATFORM_AWARD_CONF_REQ;
			case 1110:
				return _MSG_PLATFORM_AWARD_CONF_ANS;
			case 1111:
				return _MSG_GET_PLATFORM_AWARD_REQ;
			case 1112:
				return _MSG_GET_PLATFORM_AWARD_ANS;
			// 1113 to 1127 have no case, so after 1112 the lookup resumes at 1128.
			case 1128:
				return _MSG_SLOT2_INFO_REQ;
			case 1129:
				return _MSG_SLOT2_INFO_ANS;
			case 1130:
				return _MSG_SLOT_PLAY_REQ;
			case 1131:
				return _MSG_SLOT_PLAY_ANS;
			case 1132:
				return _MSG_FRIEND_NUM_AWARD_INFO_REQ;
			case 1133:
				return _MSG_FRIEND_NUM_AWARD_INFO_ANS;
			case 1134:
				return _MSG_GET_FRIEND_NUM_AWARD_REQ;
			case 1135:
				return _MSG_GET_FRIEND_NUM_AWARD_ANS;
			// First UGC2 case; every number from 1136 to 2099 returns null.
			case 2100:
				return _MSG_UGC2_MIN;
			case 2101:
				return _MSG_UGC2_GET_RAND_STAGE_REQ;
			case 2102:
				return _MSG_UGC2_GET_RAND_STAGE_ANS;
			case 2103:
				return _MSG_UGC2_START_RAND_STAGE_REQ;
			case 2104:
				return _MSG_UGC2_START_RAND_STAGE_ANS;
			case 2105:
				return _MSG_UGC2_GET_INFO_REQ;
			case 2106:
				return _MSG_UGC2_GET_INFO_ANS;
			case 2107:
				return _MSG_UGC2_GET_LEVEL_UP_AWARD_REQ;
			case 2108:
				return _MSG_UGC2_GET_LEVEL_UP_AWARD_ANS;
			// The UGC2 numbers skip from 2108 to 2201, leaving 2109 to 2200 without constants.
			case 2201:
				return _MSG_UGC2_GET_STAGE_REQ;
			case 2202:
				return _MSG_UGC2_GET_STAGE_ANS;
			case 2203:
				return _MSG_UGC2_SAVE_STAGE_REQ;
			case 2204:
				return _MSG_UGC2_SAVE_STAGE_ANS;
			case 2205:
				return _MSG_UGC2_GET_COMMENT_IDS_REQ;
			case 2206:
				return _MSG_UGC2_GET_COMMENT_IDS_ANS;
			case 2207:
				return _MSG_UGC2_GET_COMMENT_REQ;
			case 2208:
				return _MSG_UGC2_GET_COMMENT_ANS;
			case 2209:
				return _MSG_UGC2_GET_USER_REQ;
			case 2210:
				return _MSG_UGC2_GET_USER_ANS;
			case 2211:
				return _MSG_UGC2_GET_TRACE_REQ;
			case 2212:
				return _MSG_UGC2_GET_TRACE_ANS;
			case 2213:
				return _MSG_UGC2_ACCEPT_TRACE_REQ;
			case 2214:
				return _MSG_UGC2_ACCEPT_TRACE_ANS;
			case 2215:
				return _MSG_UGC2_ADD_COMMENT_REQ;
			case 2216:
				return _MSG_UGC2_ADD_COMMENT_ANS;
			case 2217:
				return _MSG_UGC2_GET_REPORTS_REQ;
			case 2218:
				return _MSG_UGC2_GET_REPORTS_ANS;
			case 2219:
				return _MSG_UGC2_END_RAND_STAGE_REQ;
			case 2220:
				return _MSG_UGC2_END_RAND_STAGE_ANS;
			case 2221:
				return _MSG_UGC2_GET_USER_EXP_REQ;
			case 2222:
				return _MSG_UGC2_GET_USER_EXP_ANS;
			case 2223:
				return _MSG_UGC2_GET_STAR_INFO_REQ;
			case 2224:
				return _MSG_UGC2_GET_STAR_INFO_ANS;
			case 2225:
				return _MSG_UGC2_STAR_STAGE_REQ;
			case 2226:
				return _MSG_UGC2_STAR_STAGE_ANS;
			case 2227:
				return _MSG_UGC2_GET_FOLLOW_LIST_REQ;
			case 2228:
				return _MSG_UGC2_GET_FOLLOW_LIST_ANS;
			case 2229:
				return _MSG_UGC2_FOLLOW_REQ;
			case 2230:
				return _MSG_UGC2_FOLLOW_ANS;
			case 2231:
				return _MSG_UGC2_PASS_RANKING_REQ;
			case 2232:
				return _MSG_UGC2_PASS_RANKING_ANS;
			case 2233:
				return _MSG_UGC2_STAR_RANKING_REQ;
			case 2234:
				return _MSG_UGC2_STAR_RANKING_ANS;
			case 2235:
				return _MSG_UGC2_GET_STAGE_BY_ID_REQ;
			case 2236:
				return _MSG_UGC2_GET_STAGE_BY_ID_ANS;
			case 2237:
				return _MSG_UGC2_SYNC_USER_FLAGS_REQ;
			case 2238:
				return _MSG_UGC2_SYNC_USER_FLAGS_ANS;
			case 2239:
				return _MSG_UGC2_NEW_STATE_REQ;
			case 2240:
				return _MSG_UGC2_NEW_STATE_ANS;
			case 2241:
				return _MSG_UGC2_GET_REPORT2_REQ;
			case 2242:
				return _MSG_UGC2_GET_REPORT2_ANS;
			case 2243:
				return _MSG_UGC2_SAVE_PASSED_VIDEO_REQ;
			case 2244:
				return _MSG_UGC2_SAVE_PASSED_VIDEO_ANS;
			case 2245:
				return _MSG_UGC2_GET_PASSED_VIDEO_REQ;
			case 2246:
				return _MSG_UGC2_GET_PASSED_VIDEO_ANS;
			case 2247:
				return _MSG_UGC2_GET_PLAY_STAGE_AWARD_REQ;
			case 2248:
				return _MSG_UGC2_GET_PLAY_STAGE_AWARD_ANS;
			case 2249:
				return _MSG_UGC2_GET_STAGE_ID_BY_IGGID_REQ;
			case 2250:
				return _MSG_UGC2_GET_STAGE_ID_BY_IGGID_ANS;
			case 2251:
				return _MSG_UGC2_GET_NOTICE_REQ;
			case 2252:
				return _MSG_UGC2_GET_NOTICE_ANS;
			// Upper UGC2 marker; 2253 to 2498 return null.
			case 2499:
				return _MSG_UGC2_MAX;
			case 2500:
				return _MSG_ACTIVITY_TIMING_REQ;
			case 2501:
				return _MSG_ACTIVITY_TIMING_ANS;
			case 2502:
				return _MSG_CLIMB_QUERY_REQ;
			case 2503:
				return _MSG_CLIMB_QUERY_ANS;
			case 2504:
				return _MSG_CLIMB_FIGHT_REQ;
			case 2505:
				return _MSG_CLIMB_FIGHT_ANS;
			case 2506:
				return _MSG_CLIMB_AWARD_REQ;
			case 2507:
				return _MSG_CLIMB_AWARD_ANS;
			// 4999 closes the general block; 2508 to 4998 have no case.
			case 4999:
				return _MSG_END;
			case 5000:
				return _SMSG_BEGIN;
			// 5001 is absent, so the first server-internal message after the 5000 marker is 5002.
			case 5002:
				return _SMSG_TODB_LOGIN_CHECK;
			case 5003:
				return _SMSG_TODB_LOGIN_CHECK_RETURN;
			case 5004:
				return _SMSG_CLIENT_LOGIN_INTRA;
			case 5005:
				return _SMSG_LOGIN_SERVER_VALIDATEGS;
			case 5006:
				return _SMSG_GS_GET_USER_DATA;
			case 5007:
				return _SMSG_DB_SERVER_ROLE_INFO;
			case 5008:
				return _SMSG_SERVER_REGISTER;
			case 5009:
				return _SMSG_SERVER_REGISTER_RESULT;
			// 5010 is skipped between 5009 and 5011, and 5012 between 5011 and 5013.
			case 5011:
				return _SMSG_CLOSE_SERVER;
			case 5013:
				return _SMSG_LOGIN_LOCK_USER_REQ;
			case 5014:
				return _SMSG_LOGIN_LOCK_USER_ANS;
			case 5015:
				return _SMSG_LOGOUT_RELEASE_USER_REQ;
			// 5016 and 5017 are unused. The save request at 5018 is answered by 5028, ten numbers
			// later, not by the next number.
			case 5018:
				return _SMSG_SAVE_BASE_DATA_REQ;
			case 5019:
				return _SMSG_CLIENT_RECONNECT;
			case 5020:
				return _SMSG_GAME_LOG;
			case 5021:
				return _SMSG_SERVER_EXIT;
			case 5022:
				return _SMSG_PING;
			case 5023:
				return _SMSG_PONG;
			case 5024:
				return _SMSG_GET_DB_BY_IGGID_REQ;
			case 5025:
				return _SMSG_GET_DB_BY_IGGID_ANS;
			case 5026:
				return _SMSG_AWARD_REQ;
			case 5027:
				return _SMSG_LOGIN_LOG;
			case 5028:
				return _SMSG_SAVE_BASE_DATA_ANS;
			case 5050:
				return _SMSG_MAIL_SYNC_REQ;
			case 5051:
				return _SMSG_MAIL_REWARD_REQ;
			case 5052:
				return _SMSG_MAIL_SEND_REQ;
			case 5076:
				return _SMSG_UGC_ADD_MAP_REQ;
			// 5077 has no case; the add-map pair uses 5076 and 5078, and the delete-map request
			// follows at 5079.
			case 5078:
				return _SMSG_UGC_ADD_MAP_ANS;
			case 5079:
				return _SMSG_UGC_DEL_MAP_REQ;
			case 5080:
				return _SMSG_UGC_DEL_MAP_ANS;
			case 5150:
				return _SMSG_UGC2_ENTER_REQ;
			case 5151:
				return _SMSG_UGC2_UPDATE_EXP_REQ;
			case 5152:
				return _SMSG_UGC2_PM_ADD_EXP_REQ;
			case 5153:
				return _SMSG_UGC2_SYNC_ADDICTION_REQ;
			// The record-section numbers skip 5202 and 5203: the get pair uses 5200 and 5201, and
			// the update pair uses 5204 and 5205.
			case 5200:
				return _SMSG_RECORD_GET_SECTION_REQ;
			case 5201:
				return _SMSG_RECORD_GET_SECTION_ANS;
			case 5204:
				return _SMSG_RECORD_UPDATE_SECTION_REQ;
			case 5205:
				return _SMSG_RECORD_UPDATE_SECTION_ANS;
			// The recharge-related internal messages form a contiguous run from 5400 to 5405; 5406
			// to 5419 return null.
			case 5400:
				return _SMSG_SYNC_RECHARGE_CONF_NTF;
			case 5401:
				return _SMSG_RECHARGE_NTF;
			case 5402:
				return _SMSG_GET_RECHARGE_REQ;
			case 5403:
				return _SMSG_GET_RECHARGE_ANS;
			case 5404:
				return _SMSG_DEL_RECHARGE_REQ;
			case 5405:
				return _SMSG_DEL_RECHARGE_ANS;
			// 5420 stands alone before the contiguous run from 5430 to 5441.
			case 5420:
				return _SMSG_UPLOAD_ONLINE_NTF;
			case 5430:
				return _SMSG_TECH_TASK_NTF;
			case 5431:
				return _SMSG_TECH_QUERY_TASK_REQ;
			case 5432:
				return _SMSG_TECH_QUERY_TASK_ANS;
			case 5433:
				return _SMSG_TECH_DELETE_TASK_REQ;
			case 5434:
				return _SMSG_TECH_KICK_USER_REQ;
			case 5435:
				return _SMSG_TECH_FREEZE_USER_REQ;
			case 5436:
				return _SMSG_TECH_UNFREEZE_USER_REQ;
			case 5437:
				return _SMSG_TECH_QUERY_USER_REQ;
			case 5438:
				return _SMSG_TECH_CLIENT_CMD_NTF;
			case 5439:
				return _SMSG_TECH_GET_USER_COUNT_REQ;
			case 5440:
				return _SMSG_TECH_GET_USER_COUNT_ANS;
			case 5441:
				return _SMSG_TECH_ACTIVITY_CONF_NTF;
			// 8999 closes the server-internal block; the highest message before it is 5441.
			case 8999:
				return _SMSG_END;
			case 9000:
				return _TMSG_BEGIN;
			case 9001:
				return _TMSG_RECHARGE_NTF;
			case 9002:
				return _TMSG_GET_ONLINE_USERS_REQ;
			case 9003:
				return _TMSG_GET_ONLINE_USERS_ANS;
			case 9004:
				return _TMSG_TASK_NTF;
			case 9005:
				return _TMSG_KICK_USER_REQ;
			case 9006:
				return _TMSG_FREEZE_USER_REQ;
			case 9007:
				return _TMSG_UNFREEZE_USER_REQ;
			case 9008:
				return _TMSG_QUERY_USER_REQ;
			case 9009:
				return _TMSG_QUERY_USER_ANS;
			case 9010:
				return _TMSG_RELOAD_RECHARGE_CONF_REQ;
			case 9011:
				return _TMSG_APPLY_GLOBAL_REQ;
			// 9012 has no case between 9011 and 9013.
			case 9013:
				return _TMSG_RESULT_ANS;
			case 9014:
				return _TMSG_CLIENT_CMD;
			case 9015:
				return _TMSG_GET_USER_COUNT_REQ;
			case 9016:
				return _TMSG_GET_USER_COUNT_ANS;
			case 9017:
				return _TMSG_RELOAD_ACTIVITY_CONF_REQ;
			case 9999:
				return _TMSG_END;
			// From 10000 the local block is continuous: every number through 10059 has a case.
			case 10000:
				return _MSG_LOC_BASE;
			case 10001:
				return _MSG_LOC_PLATFORM_LOGIN_REQUEST;
			case 10002:
				return _MSG_LOC_PLATFORM_LOGIN_RESPONSE;
			case 10003:
				return _MSG_LOC_PLATFORM_FRIENDS_REQUEST;
			case 10004:
				return _MSG_LOC_PLATFORM_FRIENDS_RESPONSE;
			case 10005:
				return _MSG_LOC_SYNC_GAME_DATA;
			case 10006:
				return _MSG_LOC_INIT_ACCOUNT;
			case 10007:
				return _MSG_LOC_PLATFORM_LOGOUT_REQUEST;
			case 10008:
				return _MSG_LOC_PLATFORM_LOGOUT_RESPONSE;
			case 10009:
				return _MSG_LOC_PLATFORM_STATUS_REQUEST;
			case 10010:
				return _MSG_LOC_PLATFORM_STATUS_RESPONSE;
			case 10011:
				return _MSG_LOC_FB_GET_ALL_FRIENDS_REQ;
			case 10012:
				return _MSG_LOC_FB_GET_ALL_FRIENDS_ANS;
			case 10013:
				return _MSG_LOC_FB_SEND_APP_REQUEST_REQ;
			case 10014:
				return _MSG_LOC_FB_SEND_APP_REQUEST_ANS;
			case 10015:
				return _MSG_LOC_FB_GET_APP_REQUESTS_REQ;
			case 10016:
				return _MSG_LOC_FB_GET_APP_REQUESTS_ANS;
			case 10017:
				return _MSG_LOC_FB_DEL_APP_REQUEST_REQ;
			case 10018:
				return _MSG_LOC_FB_DEL_APP_REQUEST_ANS;
			case 10019:
				return _MSG_LOC_FB_SHARE_FRIEND_REQUEST_REQ;
			case 10020:
				return _MSG_LOC_FB_SHARE_FRIEND_REQUEST_ANS;
			case 10021:
				return _MSG_LOC_NET_CONNECT_REQUEST_REQ;
			case 10022:
				return _MSG_LOC_NET_CONNECT_REQUEST_ANS;
			case 10023:
				return _MSG_LOC_RECHARGE_BILLING_REQ;
			case 10024:
				return _MSG_LOC_RECHARGE_BILLING_RESP;
			case 10025:
				return _MSG_LOC_PUSH_SETTING;
			case 10026:
				return _MSG_LOC_PUSH_SERVICE_ENERGY;
			case 10027:
				return _MSG_LOC_PUSH_SERVICE_DAILY;
			case 10028:
				return _MSG_LOC_NET_SEND_EMAIL_REQ;
			case 10029:
				return _MSG_LOC_NET_SEND_EMAIL_ANS;
			case 10030:
				return _MSG_LOC_GET_GOOGLE_ACCOUNT_REQ;
			case 10031:
				return _MSG_LOC_GET_GOOGLE_ACCOUNT_ANS;
			case 10032:
				return _MSG_LOC_GOOGLE_ACCOUNT_LOGIN_REQ;
			case 10033:
				return _MSG_LOC_GOOGLE_ACCOUNT_LOGIN_ANS;
			case 10034:
				return _MSG_LOC_RESTART_GAME_REQ;
			case 10035:
				return _MSG_LOC_PUSH_SERVICE_NEW_COMMENT;
			case 10036:
				return _MSG_LOC_GET_DEVICE_INFO_REQ;
			case 10037:
				return _MSG_LOC_GET_DEVICE_INFO_ANS;
			case 10038:
				return _MSG_LOC_FB_MESSAGE_REQUEST_REQ;
			case 10039:
				return _MSG_LOC_FB_MESSAGE_REQUEST_ANS;
			case 10040:
				return _MSG_LOC_OFFER_REQUEST_REQ;
			case 10041:
				return _MSG_LOC_OFFER_REQUEST_ANS;
			case 10042:
				return _MSG_LOC_LOG_APPSFLYER_REQ;
			case 10043:
				return _MSG_LOC_LOG_APPSFLYER_ANS;
			case 10044:
				return _MSG_LOC_LOG_FB_EVENT_REQ;
			case 10045:
				return _MSG_LOC_LOG_FB_EVENT_ANS;
			case 10046:
				return _MSG_LOC_PUSH_SERVICE_UGC_TICKET;
			case 10047:
				return _MSG_LOC_IGGSDK_TRANSLATE_REQ;
			case 10048:
				return _MSG_LOC_IGGSDK_TRANSLATE_ANS;
			case 10049:
				return _MSG_LOG_GET_PRODUCT_LIST_REQ;
			case 10050:
				return _MSG_LOC_GET_PRODUCT_LIST_ANS;
			case 10051:
				return _MSG_LOC_INIT_GAME_CENTER;
			case 10052:
				return _MSG_LOC_CHECK_REALNAME_REQ;
			case 10053:
				return _MSG_LOC_CHECK_REALNAME_ANS;
			case 10054:
				return _MSG_LOC_INIT_OFFER_VIDEO_REQ;
			case 10055:
				return _MSG_LOC_INIT_OFFER_VIDEO_ANS;
			// 10056 and 10057 carry names without the LOC prefix yet sit inside the local block;
			// the lookup depends only on the number.
			case 10056:
				return _MSG_WE_CHAT_PAY_REQ;
			case 10057:
				return _MSG_WE_CHAT_PAY_ANS;
			case 10058:
				return _MSG_LOC_GET_REALNAME_STATE_REQ;
			case 10059:
				return _MSG_LOC_GET_REALNAME_STATE_ANS;
			// Any other int, including negatives and numbers above 10059, gives null; there is no
			// exception path.
			default:
				return null;
			}
		}

		/**
		 * Hands the number-to-constant lookup to the protobuf runtime, which calls
		 * findValueByNumber when it must turn a parsed number into a constant.
		 */
		public static com.google.protobuf.Internal.EnumLiteMap<EMsgType> internalGetValueMap() {
			return internalValueMap;
		}
		/**
		 * Stateless anonymous EnumLiteMap that forwards to valueOf(int), so it returns the same
		 * null for unknown numbers; one static instance serves every caller.
		 */
		private static com.google.protobuf.Internal.EnumLiteMap<EMsgType> internalValueMap =
		new com.google.protobuf.Internal.EnumLiteMap<EMsgType>() {
			// A null from here marks a number that has no constant in this enum.
			public EMsgType findValueByNumber(int number) {
				return EMsgType.valueOf(number);
			}
		};

		/**
		 * Finds the descriptor through index, not the wire number: for _MSG_PING_REQ (index 5,
		 * number 1003) it reads entry 5 of the descriptor's value list. This holds only while the
		 * descriptor lists its 279 values in declaration order.
		 */
		public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
			return getDescriptor().getValues().get(index);
		}
		/**
		 * Instance form of the static getDescriptor; every constant returns the same shared enum
		 * descriptor.
		 */
		public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
			return getDescriptor();
		}
		/**
		 * Takes enum type 0 of the file descriptor, so EMsgType must be the first enum in the
		 * descriptor data. The first call triggers MsgType's class initialization, which builds
		 * the descriptor if that has not happened yet.
		 */
		public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
			// Reads the file descriptor through MsgType.getDescriptor() on each call instead of
			// caching it, so it always reflects the one descriptor set during MsgType
			// initialization.
			return com.syvitia.match3.msgs_pb.MsgType.getDescriptor().getEnumTypes().get(0);
		}

		/**
		 * Cached once because values() returns a new array on each call. It is declared after the
		 * constants, which are set up first during class initialization, so the array is complete
		 * when filled.
		 */
		private static final EMsgType[] VALUES = values();

		/**
		 * Inverse of getValueDescriptor. It checks that the descriptor belongs to this enum type,
		 * then uses its index directly as the array position: for a matching descriptor with index
		 * 2 the result is VALUES[2], _MSG_LOGIN_TO_LS_REQ. A descriptor from another enum throws
		 * IllegalArgumentException.
		 */
		public static EMsgType valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
			// The comparison is by reference; the enum descriptor comes from the one file
			// descriptor built in the static block, so a descriptor with equal contents built
			// elsewhere would still fail this test.
			if (desc.getType() != getDescriptor()) {
				throw new java.lang.IllegalArgumentException(
						"EnumValueDescriptor is not for this type.");
			}
			// There is no separate bounds check: the index comes from a descriptor of this type,
			// so it lies within 0 to 278 as long as the descriptor and the enum stay in step.
			return VALUES[desc.getIndex()];
		}
		/**
		 * Position among the constants, 0 to 278. It equals ordinal() because the indexes were
		 * given in ascending order from zero, and it addresses both VALUES and the descriptor's
		 * value list.
		 */
		private final int index;
		/**
		 * Wire number returned by getNumber and matched by valueOf(int); the numbers are unique
		 * but not contiguous.
		 */
		private final int value;
		/**
		 * Stores both numbers unchanged; enum constructors are implicitly private, so the 279
		 * constants above are the only instances.
		 */
		EMsgType(int index, int value) {
			this.index = index;
			this.value = value;
		}
	}

	/**
	 * Set from inside the assigner callback rather than directly in the static block, which is why
	 * it cannot be final; it stays null until internalBuildGeneratedFileFrom runs the callback.
	 */
	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;


	static {
		// Serialized file descriptor that getDescriptor later exposes, split across string
		// literals joined with +. The runtime concatenates the array entries and treats each char
		// as one byte, so the escapes are raw bytes and must be kept exactly. The value names,
		// numbers and order inside must agree with the enum, since getValueDescriptor and
		// valueOf(EnumValueDescriptor) index into it.
		java.lang.String[] descriptorData = {
				"\n\rMsgType.proto\022\005MsgPB*\266D\n\010EMsgType\022\016\n\n_MS" +
						"G_ERROR\020\001\022\017\n\n_MSG_BEGIN\020\347\007\022\031\n\024_MSG_LOGIN_T" +
						"O_LS_REQ\020\350\007\022\023\n\016_MSG_LOGIN_ANS\020\351\007\022\031\n\024_MSG_L" +
						"OGIN_TO_LS_ANS\020\352\007\022\022\n\r_MSG_PING_REQ\020\353\007\022\022\n\r_M" +
						"SG_PING_ANS\020\354\007\022\031\n\024_MSG_LOGIN_TO_GS_REQ\020\355\007" +
						"\022\024\n\017_MSG_BROAD_CAST\020\356\007\022\027\n\022_MSG_WEB_CHECK_ANS" +
						"\020\360\007\022\032\n\025_MSG_ROLE_ATTR_UPDATE\020\361\007\022\024\n\017_MSG_CLIE" +
						"NT_CMD\020\362\007\022\033\n\026_MSG_GET_BASE_DATA_REQ\020\364\007\022\033\n\026_" +
						"MSG_GET_BASE_DATA_ANS\020\365\007\022\032\n\025_MSG_SAVE_SEC" +
						"TION_REQ\020\366\007\022\032\n\025_MSG_SAVE_SECTION_ANS\020\367\007\022\031\n\024",
				"_MSG_GET_SECTION_REQ\020\370\007\022\031\n\024_MSG_GET_SECTION" +
						"_ANS\020\371\007\022&\n!_MSG_GET_FRIENDS_SECTION_INFO_RE" +
						"Q\020\372\007\022&\n!_MSG_GET_FRIENDS_SECTION_INFO_ANS\020\373" +
						"\007\022&\n!_MSG_GET_FRIENDS_MISSION_INFO_REQ\020\374\007\022&" +
						"\n!_MSG_GET_FRIENDS_MISSION_INFO_ANS\020\375\007\022\031\n" +
						"\024_MSG_ITEM_CHANGE_ANS\020\376\007\022\034\n\027_MSG_GET_PROP_" +
						"PRICE_REQ\020\377\007\022\034\n\027_MSG_GET_PROP_PRICE_ANS\020\200\010" +
						"\022\026\n\021_MSG_BUY_PROP_REQ\020\201\010\022\026\n\021_MSG_BUY_PROP_A" +
						"NS\020\202\010\022\036\n\031_MSG_GET_SIGN_IN_INFO_REQ\020\203\010\022\036\n\031_" +
						"MSG_GET_SIGN_IN_INFO_ANS\020\204\010\022\025\n\020_MSG_SIGN_",
				"IN_REQ\020\205\010\022\025\n\020_MSG_SIGN_IN_ANS\020\206\010\022\036\n\031_MSG_AC" +
						"TIVE_ADDICTION_REQ\020\207\010\022\036\n\031_MSG_ACTIVE_ADDI" +
						"CTION_ANS\020\210\010\022\014\n\007_MSG_PM\020\211\010\022\036\n\031_MSG_SIGNIN2" +
						"_GET_INFO_REQ\020\213\010\022\036\n\031_MSG_SIGNIN2_GET_INFO_" +
						"ANS\020\214\010\022\035\n\030_MSG_SIGNIN2_CHECKIN_REQ\020\215\010\022\035\n\030_" +
						"MSG_SIGNIN2_CHECKIN_ANS\020\216\010\022\032\n\025_MSG_SYNC_PR" +
						"OFILE_REQ\020\217\010\022\032\n\025_MSG_SYNC_PROFILE_ANS\020\220\010\022\033" +
						"\n\026_MSG_GET_BASE_CONF_REQ\020\221\010\022\033\n\026_MSG_GET_BAS" +
						"E_CONF_ANS\020\222\010\022\022\n\r_MSG_MAIL_MIN\020\231\010\022\027\n\022_MSG_M" +
						"AIL_TIPS_REQ\020\232\010\022\027\n\022_MSG_MAIL_TIPS_ANS\020\233\010\022\030",
				"\n\023_MSG_MAIL_QUERY_REQ\020\234\010\022\030\n\023_MSG_MAIL_QUERY_" +
						"ANS\020\235\010\022\031\n\024_MSG_MAIL_REMOVE_REQ\020\236\010\022\031\n\024_MSG_" +
						"MAIL_REMOVE_ANS\020\237\010\022\022\n\r_MSG_MAIL_MAX\020\313\010\022\037\n" +
						"\032_MSG_GET_RECHARGE_INFO_REQ\020\314\010\022\037\n\032_MSG_GET" +
						"_RECHARGE_INFO_ANS\020\315\010\022\035\n\030_MSG_RECHARGE_RES" +
						"ULT_NTF\020\316\010\022 \n\033_MSG_RECHARGE_PRE_CHECK_REQ\020" +
						"\317\010\022 \n\033_MSG_RECHARGE_PRE_CHECK_ANS\020\320\010\022#\n\036_M" +
						"SG_GET_OTHER_TOP_MISSION_REQ\020\321\010\022#\n\036_MSG_G" +
						"ET_OTHER_TOP_MISSION_ANS\020\322\010\022\031\n\024_MSG_STAR_" +
						"RATING_REQ\020\323\010\022\031\n\024_MSG_STAR_RATING_ANS\020\324\010\022!",
				"\n\034_MSG_PLATFORM_AWARD_CONF_REQ\020\325\010\022!\n\034_MSG_PL" +
						"ATFORM_AWARD_CONF_ANS\020\326\010\022 \n\033_MSG_GET_PLATF" +
						"ORM_AWARD_REQ\020\327\010\022 \n\033_MSG_GET_PLATFORM_AWAR" +
						"D_ANS\020\330\010\022\030\n\023_MSG_SLOT2_INFO_REQ\020\350\010\022\030\n\023_MSG_" +
						"SLOT2_INFO_ANS\020\351\010\022\027\n\022_MSG_SLOT_PLAY_REQ\020\352\010" +
						"\022\027\n\022_MSG_SLOT_PLAY_ANS\020\353\010\022#\n\036_MSG_FRIEND_NU" +
						"M_AWARD_INFO_REQ\020\354\010\022#\n\036_MSG_FRIEND_NUM_AW" +
						"ARD_INFO_ANS\020\355\010\022\"\n\035_MSG_GET_FRIEND_NUM_AWAR" +
						"D_REQ\020\356\010\022\"\n\035_MSG_GET_FRIEND_NUM_AWARD_ANS\020\357" +
						"\010\022\022\n\r_MSG_UGC2_MIN\020\264\020\022!\n\034_MSG_UGC2_GET_RAND_",
				"STAGE_REQ\020\265\020\022!\n\034_MSG_UGC2_GET_RAND_STAGE_AN" +
						"S\020\266\020\022#\n\036_MSG_UGC2_START_RAND_STAGE_REQ\020\267\020\022#" +
						"\n\036_MSG_UGC2_START_RAND_STAGE_ANS\020\270\020\022\033\n\026_MSG_" +
						"UGC2_GET_INFO_REQ\020\271\020\022\033\n\026_MSG_UGC2_GET_INFO" +
						"_ANS\020\272\020\022%\n _MSG_UGC2_GET_LEVEL_UP_AWARD_REQ" +
						"\020\273\020\022%\n _MSG_UGC2_GET_LEVEL_UP_AWARD_ANS\020\274\020\022" +
						"\034\n\027_MSG_UGC2_GET_STAGE_REQ\020\231\021\022\034\n\027_MSG_UGC2_G" +
						"ET_STAGE_ANS\020\232\021\022\035\n\030_MSG_UGC2_SAVE_STAGE_REQ" +
						"\020\233\021\022\035\n\030_MSG_UGC2_SAVE_STAGE_ANS\020\234\021\022\"\n\035_MSG_" +
						"UGC2_GET_COMMENT_IDS_REQ\020\235\021\022\"\n\035_MSG_UGC2_G",
				"ET_COMMENT_IDS_ANS\020\236\021\022\036\n\031_MSG_UGC2_GET_COMM" +
						"ENT_REQ\020\237\021\022\036\n\031_MSG_UGC2_GET_COMMENT_ANS\020\240\021\022\033" +
						"\n\026_MSG_UGC2_GET_USER_REQ\020\241\021\022\033\n\026_MSG_UGC2_GE" +
						"T_USER_ANS\020\242\021\022\034\n\027_MSG_UGC2_GET_TRACE_REQ\020\243" +
						"\021\022\034\n\027_MSG_UGC2_GET_TRACE_ANS\020\244\021\022\037\n\032_MSG_UGC2" +
						"_ACCEPT_TRACE_REQ\020\245\021\022\037\n\032_MSG_UGC2_ACCEPT_T" +
						"RACE_ANS\020\246\021\022\036\n\031_MSG_UGC2_ADD_COMMENT_REQ\020\247" +
						"\021\022\036\n\031_MSG_UGC2_ADD_COMMENT_ANS\020\250\021\022\036\n\031_MSG_U" +
						"GC2_GET_REPORTS_REQ\020\251\021\022\036\n\031_MSG_UGC2_GET_RE" +
						"PORTS_ANS\020\252\021\022!\n\034_MSG_UGC2_END_RAND_STAGE_RE",
				"Q\020\253\021\022!\n\034_MSG_UGC2_END_RAND_STAGE_ANS\020\254\021\022\037\n" +
						"\032_MSG_UGC2_GET_USER_EXP_REQ\020\255\021\022\037\n\032_MSG_UGC" +
						"2_GET_USER_EXP_ANS\020\256\021\022 \n\033_MSG_UGC2_GET_STA" +
						"R_INFO_REQ\020\257\021\022 \n\033_MSG_UGC2_GET_STAR_INFO_AN" +
						"S\020\260\021\022\035\n\030_MSG_UGC2_STAR_STAGE_REQ\020\261\021\022\035\n\030_MS" +
						"G_UGC2_STAR_STAGE_ANS\020\262\021\022\"\n\035_MSG_UGC2_GET_F" +
						"OLLOW_LIST_REQ\020\263\021\022\"\n\035_MSG_UGC2_GET_FOLLOW_L" +
						"IST_ANS\020\264\021\022\031\n\024_MSG_UGC2_FOLLOW_REQ\020\265\021\022\031\n\024_M" +
						"SG_UGC2_FOLLOW_ANS\020\266\021\022\037\n\032_MSG_UGC2_PASS_RA" +
						"NKING_REQ\020\267\021\022\037\n\032_MSG_UGC2_PASS_RANKING_ANS\020",
				"\270\021\022\037\n\032_MSG_UGC2_STAR_RANKING_REQ\020\271\021\022\037\n\032_MSG" +
						"_UGC2_STAR_RANKING_ANS\020\272\021\022\"\n\035_MSG_UGC2_GET_" +
						"STAGE_BY_ID_REQ\020\273\021\022\"\n\035_MSG_UGC2_GET_STAGE_B" +
						"Y_ID_ANS\020\274\021\022\"\n\035_MSG_UGC2_SYNC_USER_FLAGS_RE" +
						"Q\020\275\021\022\"\n\035_MSG_UGC2_SYNC_USER_FLAGS_ANS\020\276\021\022\034\n" +
						"\027_MSG_UGC2_NEW_STATE_REQ\020\277\021\022\034\n\027_MSG_UGC2_NE" +
						"W_STATE_ANS\020\300\021\022\036\n\031_MSG_UGC2_GET_REPORT2_RE" +
						"Q\020\301\021\022\036\n\031_MSG_UGC2_GET_REPORT2_ANS\020\302\021\022$\n\037_MS" +
						"G_UGC2_SAVE_PASSED_VIDEO_REQ\020\303\021\022$\n\037_MSG_U" +
						"GC2_SAVE_PASSED_VIDEO_ANS\020\304\021\022#\n\036_MSG_UGC2_",
				"GET_PASSED_VIDEO_REQ\020\305\021\022#\n\036_MSG_UGC2_GET_PA" +
						"SSED_VIDEO_ANS\020\306\021\022\'\n\"_MSG_UGC2_GET_PLAY_ST" +
						"AGE_AWARD_REQ\020\307\021\022\'\n\"_MSG_UGC2_GET_PLAY_STA" +
						"GE_AWARD_ANS\020\310\021\022(\n#_MSG_UGC2_GET_STAGE_ID_" +
						"BY_IGGID_REQ\020\311\021\022(\n#_MSG_UGC2_GET_STAGE_ID_B" +
						"Y_IGGID_ANS\020\312\021\022\035\n\030_MSG_UGC2_GET_NOTICE_REQ\020" +
						"\313\021\022\035\n\030_MSG_UGC2_GET_NOTICE_ANS\020\314\021\022\022\n\r_MSG_U" +
						"GC2_MAX\020\303\023\022\035\n\030_MSG_ACTIVITY_TIMING_REQ\020\304\023\022" +
						"\035\n\030_MSG_ACTIVITY_TIMING_ANS\020\305\023\022\031\n\024_MSG_CLI" +
						"MB_QUERY_REQ\020\306\023\022\031\n\024_MSG_CLIMB_QUERY_ANS\020\307",
				"\023\022\031\n\024_MSG_CLIMB_FIGHT_REQ\020\310\023\022\031\n\024_MSG_CLIMB_F" +
						"IGHT_ANS\020\311\023\022\031\n\024_MSG_CLIMB_AWARD_REQ\020\312\023\022\031\n\024" +
						"_MSG_CLIMB_AWARD_ANS\020\313\023\022\r\n\010_MSG_END\020\207\'\022\020\n" +
						"\013_SMSG_BEGIN\020\210\'\022\033\n\026_SMSG_TODB_LOGIN_CHECK\020" +
						"\212\'\022\"\n\035_SMSG_TODB_LOGIN_CHECK_RETURN\020\213\'\022\035\n\030_" +
						"SMSG_CLIENT_LOGIN_INTRA\020\214\'\022\"\n\035_SMSG_LOGIN_" +
						"SERVER_VALIDATEGS\020\215\'\022\033\n\026_SMSG_GS_GET_USER_" +
						"DATA\020\216\'\022\036\n\031_SMSG_DB_SERVER_ROLE_INFO\020\217\'\022\032\n" +
						"\025_SMSG_SERVER_REGISTER\020\220\'\022!\n\034_SMSG_SERVER_R" +
						"EGISTER_RESULT\020\221\'\022\027\n\022_SMSG_CLOSE_SERVER\020\223\'\022",
				"\036\n\031_SMSG_LOGIN_LOCK_USER_REQ\020\225\'\022\036\n\031_SMSG_LOGI" +
						"N_LOCK_USER_ANS\020\226\'\022\"\n\035_SMSG_LOGOUT_RELEASE_U" +
						"SER_REQ\020\227\'\022\035\n\030_SMSG_SAVE_BASE_DATA_REQ\020\232\'\022\033" +
						"\n\026_SMSG_CLIENT_RECONNECT\020\233\'\022\023\n\016_SMSG_GAME_L" +
						"OG\020\234\'\022\026\n\021_SMSG_SERVER_EXIT\020\235\'\022\017\n\n_SMSG_PING\020" +
						"\236\'\022\017\n\n_SMSG_PONG\020\237\'\022\036\n\031_SMSG_GET_DB_BY_IGGID_" +
						"REQ\020\240\'\022\036\n\031_SMSG_GET_DB_BY_IGGID_ANS\020\241\'\022\024\n\017_S" +
						"MSG_AWARD_REQ\020\242\'\022\024\n\017_SMSG_LOGIN_LOG\020\243\'\022\035\n\030_" +
						"SMSG_SAVE_BASE_DATA_ANS\020\244\'\022\030\n\023_SMSG_MAIL_SY" +
						"NC_REQ\020\272\'\022\032\n\025_SMSG_MAIL_REWARD_REQ\020\273\'\022\030\n\023_S",
				"MSG_MAIL_SEND_REQ\020\274\'\022\032\n\025_SMSG_UGC_ADD_MAP_R" +
						"EQ\020\324\'\022\032\n\025_SMSG_UGC_ADD_MAP_ANS\020\326\'\022\032\n\025_SMSG_U" +
						"GC_DEL_MAP_REQ\020\327\'\022\032\n\025_SMSG_UGC_DEL_MAP_ANS\020" +
						"\330\'\022\031\n\024_SMSG_UGC2_ENTER_REQ\020\236(\022\036\n\031_SMSG_UGC2_" +
						"UPDATE_EXP_REQ\020\237(\022\036\n\031_SMSG_UGC2_PM_ADD_EXP_" +
						"REQ\020\240(\022\"\n\035_SMSG_UGC2_SYNC_ADDICTION_REQ\020\241(\022" +
						"!\n\034_SMSG_RECORD_GET_SECTION_REQ\020\320(\022!\n\034_SMSG" +
						"_RECORD_GET_SECTION_ANS\020\321(\022$\n\037_SMSG_RECORD" +
						"_UPDATE_SECTION_REQ\020\324(\022$\n\037_SMSG_RECORD_UPD" +
						"ATE_SECTION_ANS\020\325(\022!\n\034_SMSG_SYNC_RECHARGE_C",
				"ONF_NTF\020\230*\022\027\n\022_SMSG_RECHARGE_NTF\020\231*\022\033\n\026_SMSG" +
						"_GET_RECHARGE_REQ\020\232*\022\033\n\026_SMSG_GET_RECHARGE" +
						"_ANS\020\233*\022\033\n\026_SMSG_DEL_RECHARGE_REQ\020\234*\022\033\n\026_SM" +
						"SG_DEL_RECHARGE_ANS\020\235*\022\034\n\027_SMSG_UPLOAD_ONLIN" +
						"E_NTF\020\254*\022\030\n\023_SMSG_TECH_TASK_NTF\020\266*\022\036\n\031_SMSG" +
						"_TECH_QUERY_TASK_REQ\020\267*\022\036\n\031_SMSG_TECH_QUERY" +
						"_TASK_ANS\020\270*\022\037\n\032_SMSG_TECH_DELETE_TASK_REQ\020" +
						"\271*\022\035\n\030_SMSG_TECH_KICK_USER_REQ\020\272*\022\037\n\032_SMSG_" +
						"TECH_FREEZE_USER_REQ\020\273*\022!\n\034_SMSG_TECH_UNFR" +
						"EEZE_USER_REQ\020\274*\022\036\n\031_SMSG_TECH_QUERY_USER_",
				"REQ\020\275*\022\036\n\031_SMSG_TECH_CLIENT_CMD_NTF\020\276*\022\"\n\035" +
						"_SMSG_TECH_GET_USER_COUNT_REQ\020\277*\022\"\n\035_SMSG" +
						"_TECH_GET_USER_COUNT_ANS\020\300*\022!\n\034_SMSG_TECH_" +
						"ACTIVITY_CONF_NTF\020\301*\022\016\n\t_SMSG_END\020\247F\022\020\n\013_T" +
						"MSG_BEGIN\020\250F\022\027\n\022_TMSG_RECHARGE_NTF\020\251F\022\037\n\032_T" +
						"MSG_GET_ONLINE_USERS_REQ\020\252F\022\037\n\032_TMSG_GET_ON" +
						"LINE_USERS_ANS\020\253F\022\023\n\016_TMSG_TASK_NTF\020\254F\022\030\n\023_" +
						"TMSG_KICK_USER_REQ\020\255F\022\032\n\025_TMSG_FREEZE_USER_" +
						"REQ\020\256F\022\034\n\027_TMSG_UNFREEZE_USER_REQ\020\257F\022\031\n\024_T" +
						"MSG_QUERY_USER_REQ\020\260F\022\031\n\024_TMSG_QUERY_USER_",
				"ANS\020\261F\022#\n\036_TMSG_RELOAD_RECHARGE_CONF_REQ\020\262F" +
						"\022\033\n\026_TMSG_APPLY_GLOBAL_REQ\020\263F\022\025\n\020_TMSG_RESUL" +
						"T_ANS\020\265F\022\025\n\020_TMSG_CLIENT_CMD\020\266F\022\035\n\030_TMSG_GE" +
						"T_USER_COUNT_REQ\020\267F\022\035\n\030_TMSG_GET_USER_COUNT" +
						"_ANS\020\270F\022#\n\036_TMSG_RELOAD_ACTIVITY_CONF_REQ\020\271" +
						"F\022\016\n\t_TMSG_END\020\217N\022\022\n\r_MSG_LOC_BASE\020\220N\022$\n\037_M" +
						"SG_LOC_PLATFORM_LOGIN_REQUEST\020\221N\022%\n _MSG" +
						"_LOC_PLATFORM_LOGIN_RESPONSE\020\222N\022&\n!_MSG_" +
						"LOC_PLATFORM_FRIENDS_REQUEST\020\223N\022\'\n\"_MSG" +
						"_LOC_PLATFORM_FRIENDS_RESPONSE\020\224N\022\034\n\027_MSG",
				"_LOC_SYNC_GAME_DATA\020\225N\022\032\n\025_MSG_LOC_INIT_AC" +
						"COUNT\020\226N\022%\n _MSG_LOC_PLATFORM_LOGOUT_REQUE" +
						"ST\020\227N\022&\n!_MSG_LOC_PLATFORM_LOGOUT_RESPONS" +
						"E\020\230N\022%\n _MSG_LOC_PLATFORM_STATUS_REQUEST\020\231N" +
						"\022&\n!_MSG_LOC_PLATFORM_STATUS_RESPONSE\020\232N\022$" +
						"\n\037_MSG_LOC_FB_GET_ALL_FRIENDS_REQ\020\233N\022$\n\037_" +
						"MSG_LOC_FB_GET_ALL_FRIENDS_ANS\020\234N\022%\n _MS" +
						"G_LOC_FB_SEND_APP_REQUEST_REQ\020\235N\022%\n _MSG" +
						"_LOC_FB_SEND_APP_REQUEST_ANS\020\236N\022%\n _MSG_" +
						"LOC_FB_GET_APP_REQUESTS_REQ\020\237N\022%\n _MSG_L",
				"OC_FB_GET_APP_REQUESTS_ANS\020\240N\022$\n\037_MSG_LOC_" +
						"FB_DEL_APP_REQUEST_REQ\020\241N\022$\n\037_MSG_LOC_FB_" +
						"DEL_APP_REQUEST_ANS\020\242N\022)\n$_MSG_LOC_FB_SH" +
						"ARE_FRIEND_REQUEST_REQ\020\243N\022)\n$_MSG_LOC_FB" +
						"_SHARE_FRIEND_REQUEST_ANS\020\244N\022%\n _MSG_LOC" +
						"_NET_CONNECT_REQUEST_REQ\020\245N\022%\n _MSG_LOC_" +
						"NET_CONNECT_REQUEST_ANS\020\246N\022\"\n\035_MSG_LOC_R" +
						"ECHARGE_BILLING_REQ\020\247N\022#\n\036_MSG_LOC_RECHA" +
						"RGE_BILLING_RESP\020\250N\022\032\n\025_MSG_LOC_PUSH_SET" +
						"TING\020\251N\022!\n\034_MSG_LOC_PUSH_SERVICE_ENERGY\020\252N\022",
				" \n\033_MSG_LOC_PUSH_SERVICE_DAILY\020\253N\022 \n\033_MSG_L" +
						"OC_NET_SEND_EMAIL_REQ\020\254N\022 \n\033_MSG_LOC_NET_" +
						"SEND_EMAIL_ANS\020\255N\022$\n\037_MSG_LOC_GET_GOOGLE_A" +
						"CCOUNT_REQ\020\256N\022$\n\037_MSG_LOC_GET_GOOGLE_ACCOU" +
						"NT_ANS\020\257N\022&\n!_MSG_LOC_GOOGLE_ACCOUNT_LOGIN" +
						"_REQ\020\260N\022&\n!_MSG_LOC_GOOGLE_ACCOUNT_LOGIN_A" +
						"NS\020\261N\022\036\n\031_MSG_LOC_RESTART_GAME_REQ\020\262N\022&\n!" +
						"_MSG_LOC_PUSH_SERVICE_NEW_COMMENT\020\263N\022!\n\034" +
						"_MSG_LOC_GET_DEVICE_INFO_REQ\020\264N\022!\n\034_MSG_",
				"LOC_GET_DEVICE_INFO_ANS\020\265N\022$\n\037_MSG_LOC_FB" +
						"_MESSAGE_REQUEST_REQ\020\266N\022$\n\037_MSG_LOC_FB_ME" +
						"SSAGE_REQUEST_ANS\020\267N\022\037\n\032_MSG_LOC_OFFER_RE" +
						"QUEST_REQ\020\270N\022\037\n\032_MSG_LOC_OFFER_REQUEST_AN" +
						"S\020\271N\022\037\n\032_MSG_LOC_LOG_APPSFLYER_REQ\020\272N\022\037\n\032" +
						"_MSG_LOC_LOG_APPSFLYER_ANS\020\273N\022\036\n\031_MSG_LOC" +
						"_LOG_FB_EVENT_REQ\020\274N\022\036\n\031_MSG_LOC_LOG_FB_" +
						"EVENT_ANS\020\275N\022%\n _MSG_LOC_PUSH_SERVICE_UGC" +
						"_TICKET\020\276N\022\"\n\035_MSG_LOC_IGGSDK_TRANSLATE_R",
				"EQ\020\277N\022\"\n\035_MSG_LOC_IGGSDK_TRANSLATE_ANS\020\300N" +
						"\022\"\n\035_MSG_LOG_GET_PRODUCT_LIST_REQ\020\301N\022\"\n\035_M" +
						"SG_LOC_GET_PRODUCT_LIST_ANS\020\302N\022\036\n\031_MSG_LO" +
						"C_INIT_GAME_CENTER\020\303N\022 \n\033_MSG_LOC_CHECK_R" +
						"EALNAME_REQ\020\304N\022 \n\033_MSG_LOC_CHECK_REALNAM" +
						"E_ANS\020\305N\022\"\n\035_MSG_LOC_INIT_OFFER_VIDEO_REQ" +
						"\020\306N\022\"\n\035_MSG_LOC_INIT_OFFER_VIDEO_ANS\020\307N\022\031" +
						"\n\024_MSG_WE_CHAT_PAY_REQ\020\310N\022\031\n\024_MSG_WE_CHAT_" +
						"PAY_ANS\020\311N\022$\n\037_MSG_LOC_GET_REALNAME_STATE_",
				"REQ\020\312N\022$\n\037_MSG_LOC_GET_REALNAME_STATE_ANS\020" +
						"\313NB\030\n\026com.igg.match3.msgs_pb",
		};
		// Callback through which the runtime hands back the built FileDescriptor; storing it here
		// is the only way the descriptor field gets a value. Returning null means no extension
		// registry has to be filled.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					@Override
					public com.google.protobuf.ExtensionRegistry assignDescriptors(
							com.google.protobuf.Descriptors.FileDescriptor root) {
						// Runs inside internalBuildGeneratedFileFrom, before the static block
						// finishes, so any later getDescriptor call sees this value.
						descriptor = root;
						return null;
					}
				};
		// Parses descriptorData and resolves it against an empty dependency array, so the file
		// imports no other descriptor files. This runs during MsgType class initialization; if it
		// failed, the error would surface on the first use of MsgType or of EMsgType's descriptor
		// methods, while getNumber and valueOf(int) never touch MsgType and would still work.
		com.google.protobuf.Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new com.google.protobuf.Descriptors.FileDescriptor[] {
						}, assigner);
	}

	/**
	 * Returns the descriptor stored by the assigner. Class initialization finishes the static
	 * block before this method can run, so the result is non-null whenever MsgType initialized
	 * successfully.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
}
