/*
 * Shares process-wide state and message codes through public static fields. The String fields are
 * mutable, so a class that reassigns one changes it for every reader. The int constants label
 * operations. Most come in threes of request, success and failure, and some are single view or
 * status codes. Every int value in the class is distinct, so one switch can tell any two apart.
 */
package com.galvevik.lcc.bean;

public class ThreadDefine {

	/**
	 * Login state is kept as text rather than a boolean, and starts as NO.
	 */
	public static String IS_LOGIN = "NO";
	/**
	 * The token, user id and name start empty until some caller assigns them.
	 */
	public static String AUTHENTICATION_TOKEN = "";
	public static String USER_ID = "";
	public static String EMP_NAME = "";
	public static String SHARED_PREF_NAME = "airselect";
	public static String selectedRestaurantId = "";
	public static String GOOGLE_REG_ID = "";
	/**
	 * Unlike the fields above, these two hold key names rather than values.
	 */
	public static String PRODUCT_CATEGORY_ID = "product_category_id";
	public static String PRODUCT_CATEGORY_NAME = "product_category_name";

	// **************HANDLE USER RELATED OPERATION********************
	public static final int SEND_SMS_SUCCESS = 101;
	/**
	 * 101 and 102 form an outcome pair with no request code, so 103 follows directly.
	 */
	public static final int SEND_SMS_FAILED = 102;

	public static final int GET_CUSTOMER_DETAILS = 103;
	/**
	 * Derived from the request code: 103 plus one gives success 104, and plus two gives failure
	 * 105.
	 */
	public static final int GET_CUSTOMER_DETAILS_SUCCESS = GET_CUSTOMER_DETAILS + 1;
	public static final int GET_CUSTOMER_DETAILS_FAILED = GET_CUSTOMER_DETAILS + 2;

	public static final int LOGIN = 106;
	/**
	 * Here failure comes first: 106 plus one gives failure 107, and plus two gives success 108,
	 * the reverse of the customer-details pair.
	 */
	public static final int LOGIN_FAILED = LOGIN + 1;
	public static final int LOGIN_SUCCESS = LOGIN + 2;

	// **************OTHER OPERATION********************
	public static final int SEND_FEEDBACK = 1001;
	public static final int SEND_FEEDBACK_SUCCESS = 1002;
	public static final int SEND_FEEDBACK_FAILED = 1003;

	public static final int GET_COMMUNICATION = 1004;
	public static final int GET_COMMUNICATION_SUCCESS = 1005;
	public static final int GET_COMMUNICATION_FAILED = 1006;

	public static final int SEND_COMMUNICATION = 1007;
	public static final int SEND_COMMUNICATION_SUCCESS = 1008;
	public static final int SEND_COMMUNICATION_FAILED = 1009;

	public static final int GET_EQUIPMENT_LIST = 1010;
	public static final int GET_EQUIPMENT_LIST_SUCCESS = 1011;
	public static final int GET_EQUIPMENT_LIST_FAILED = 1012;

	public static final int UPDATE_CUSTOMER_STATUS_COMMUNICATION = 1013;
	public static final int UPDATE_CUSTOMER_STATUS_COMMUNICATION_SUCCESS = 1014;
	public static final int UPDATE_CUSTOMER_STATUS_COMMUNICATION_FAILED = 1015;

	public static final int GET_ERROR_TYPE = 1016;
	public static final int GET_ERROR_TYPE_SUCCESS = 1017;
	public static final int GET_ERROR_TYPE_FAILED = 1018;

	public static final int GET_COMPLAINTS_TYPE = 1019;
	/**
	 * Numbered as the triple after 1019, though these outcome names differ from the request's
	 * name; the same holds for the next two triples.
	 */
	public static final int GET_ERROR_SUB_TYPE_SUCCESS = 1020;
	public static final int GET_ERROR_SUB_TYPE_FAILED = 1021;

	public static final int GET_CHECK_POINTS_TYPE = 1022;
	public static final int GET_ERROR_CODE_TYPE_SUCCESS = 1023;
	public static final int GET_ERROR_CODE_TYPE_FAILED = 1024;

	public static final int GET_CHECK_PROCEDURE = 1025;
	public static final int GET_ERROR_CODIFY_TYPE_SUCCESS = 1026;
	public static final int GET_ERROR_CODIFY_TYPE_FAILED = 1027;

	public static final int SEND_WORK_STATUS = 1028;
	public static final int SEND_WORK_STATUS_SUCCESS = 1029;
	public static final int SEND_WORK_STATUS_FAILED = 1030;

	public static final int SEND_SERVICE_REPORT = 1031;
	public static final int SEND_SERVICE_REPORT_SUCCESS = 1032;
	public static final int SEND_SERVICE_REPORT_FAILED = 1033;
	
	/**
	 * A single code between the triples, not an outcome of any request.
	 */
	public static final int NO_MORE_ERROR_CODE = 1034;

	/**
	 * The request value 1042 is not next to its outcomes 1035 and 1036; it fills the slot after
	 * SYNC_IMAGE_FAILED 1041.
	 */
	public static final int SYNC_DATA = 1042;
	public static final int SYNC_DATA_SUCCESS = 1035;
	public static final int SYNC_DATA_FAILED = 1036;

	public static final int GET_PRODUCT_GROUP = 1037;
	public static final int GET_COMPLAINTS_CONFIRMATION = 1038;

	public static final int SYNC_IMAGE = 1039;
	public static final int SYNC_IMAGE_SUCCESS = 1040;
	public static final int SYNC_IMAGE_FAILED = 1041;

	public static final int SET_FAULT_TYPE = 1043;
	public static final int SET_CHECK_LIST = 1044;
	public static final int SET_CHECK_POINT = 1045;
	public static final int SET_CHECK_POINT_DETAILS = 1046;
	public static final int SET_CHECK_POINT_IMAGE = 1047;
	public static final int SET_USER_BLOCK = 1048;

	public static final int SEND_GOOGLE_ID = 1049;
	/**
	 * This request has a success code but no failure code, so 1051 follows.
	 */
	public static final int SEND_GOOGLE_ID_SUCCESS = 1050;

	public static final int FORGOT_PASSWORD = 1051;
	public static final int FORGOT_PASSWORD_FAILED = 1052;
	public static final int FORGOT_PASSWORD_SUCCESS = 1053;

	// ***************************COMPARISON REPORT********************************
	public static final int CUSTOMER_INFO_FRAG = 1054;
	/**
	 * Together with 1054, these are single view codes rather than request triples.
	 */
	public static final int CUSTOMER_REQUIREMENT_INFO_FRAG = 1055;
	public static final int COMPARISION_INFO_FRAG = 1056;

	public static final int COMPARISON_REPORT = 1057;
	public static final int COMPARISON_REPORT_SUCCESS = 1058;
	public static final int COMPARISON_REPORT_FAIL = 1059;

	public static final int COMPARE_COMPANY_FRAG = 1060;
	public static final int CHART_FRAG = 1061;

	public static final int REPORT_GENERATION = 1062;
	public static final int REPORT_GENERATION_SUCCESS = 1063;
	public static final int REPORT_GENERATION_FAIL = 1064;

	/**
	 * 1066 to 1069 are not assigned; the host check codes restart at 1070.
	 */
	public static final int LOAD_COMPARISON_REPORT = 1065;

	// *******************Host Check Activity Id's************************
	public static final int HOST_CHECK = 1070;
	/**
	 * Status codes for the host check request: on is 1071, off is 1072.
	 */
	public static final int HOST_STATUS_ON = 1071;
	public static final int HOST_STATUS_OFF = 1072;

	public static final int PASSWORD_UPDATE = 1073;
	public static final int PASSWORD_UPDATE_FAILED = 1074;
	public static final int PASSWORD_UPDATE_SUCCESS = 1075;

	/**
	 * In calculator view codes, each result view is its input view plus six, for example RECEIVER
	 * 1076 to RESULT 1082, or POWER_COST 1081 to 1087.
	 */
	public static final int CALCULATOR_RECEIVER_VIEW = 1076;
	public static final int CALCULATOR_ACFM_VIEW = 1077;
	
	public static final int CALCULATOR_PRESSURE_DROP_VIEW = 1078;
	public static final int CALCULATOR_DUCTING_VIEW = 1079;
	public static final int CALCULATOR_OIL_CARRY_OVER_VIEW = 1080;
	public static final int CALCULATOR_POWER_COST_VIEW = 1081;
	public static final int CALCULATOR_RECEIVER_RESULT_VIEW = 1082;
	public static final int CALCULATOR_ACFM_RESULT_VIEW = 1083;
	public static final int CALCULATOR_PRESSURE_DROP_RESULT_VIEW = 1084;
	public static final int CALCULATOR_DUCTING_RESULT_VIEW = 1085;
	public static final int CALCULATOR_OIL_CARRY_OVER_RESULT_VIEW = 1086;
	public static final int CALCULATOR_POWER_COST_RESULT_VIEW = 1087;
	
	public static final int VERSION_CHECK = 1088;
	public static final int VERSION_CHECK_SUCCESS = 1089;
	public static final int VERSION_CHECK_FAIL = 1090;
	
	/**
	 * The motor and VFD calculators instead number their input and result views consecutively, for
	 * example 1093 to 1094.
	 */
	public static final int CALCULATOR_MOTOR_REPLACMENT_INPUT_VIEW = 1091;
	public static final int CALCULATOR_MOTOR_REPLACMENT_RESULT_VIEW = 1092;
	
	public static final int CALCULATOR_VFD_RETROFIT_INPUT_VIEW = 1093;
	public static final int CALCULATOR_VFD_RETROFIT_RESULT_VIEW = 1094;
	public static final int CALCULATOR_VFD_RETROFIT_RESULT_GRAPH_VIEW = 1095;
	
	/**
	 * A separate code from REPORT_GENERATION 1062, with no outcome codes of its own.
	 */
	public static final int REPORT_GENERATION_US = 1096;
	
	/**
	 * The highest code in the class, so 1098 is the next free value.
	 */
	public static final int CALCULATOR_ENERY_SAVER_VIEW = 1097;
}
