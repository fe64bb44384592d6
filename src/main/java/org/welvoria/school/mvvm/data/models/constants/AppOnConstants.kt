/*
 * Declares shared top-level string and integer values that other code compares against or uses as
 * keys. Entries marked const val are compile-time constants that Kotlin inlines into each caller.
 * Entries declared with var are ordinary mutable properties that any code can reassign, and later
 * reads see the new value. Plain val entries are fixed after initialisation but are read through a
 * getter rather than inlined. String values are case sensitive, so keys that differ only in letter
 * case are distinct under ordinary equality.
 */
package org.welvoria.school.mvvm.data.models.constants

const val Filter = "Filter"

/**
 * Declared with var, so this and the other var keys can change at runtime, and a copy read earlier
 * will not follow the change.
 */
var PASS_CODE = "passCode"
var PASS_ENABLE = "passEnable"
const val AUTOTYPE = "AutoType"
const val ADD_TO_SHOPPING = "AddToShopping"
const val EXIT = "Exit"
const val ONLINE_SLIDER = "TemplateSlider"
const val ONLINE_GALLERY = "TemplateGallery"
const val SCROLL_HORIZONTAL = "ScrollHorizontal"
const val ONLINE_EXAM = "OnlineExams"
const val ACTIVE_CODE = "active_code"
const val PAIN_SEND_REQUEST = "PainSendRequest"
const val IMAGE_FILE = "Image"
const val PIC_FILE = "Pic"
const val PDF_FILE = "Pdf"
const val GALLERY = "Gallery"
const val SCROLL_VERTICAL = "ScrollVertical"
const val WALLET = "Wallet"
const val CLICK_MIDDLE = "ClickMiddle"
const val QUESTION = "Question"
const val INVITE = "Invitation"
const val MOBILE_CHAT = "ChatMobile"
const val PRACTICE = "Practice"
var DRAWER = "drawer"
var HIDE_BOOK_ICON = "hideBookIcon"
var SHOW_BOOK_ICON = "showBookIcon"
var DRAWER_FEEDBACK = "feedback"
const val FORM_ELEMENT = "FormElement"
const val YES_NO_RESULT = "YES_NO_RESULT"
const val TOAST = "Toast"
const val COMMENT_PAGE = "commentPage"
const val SHORTCUT = "Shortcut"

/**
 * Being const val, these can appear where Kotlin requires compile-time constants, such as
 * annotation arguments.
 */
const val ONE = 1
const val MINUS_ONE = -1
const val EXTENSION = "Extension"

const val CHILD_ID = "childId"
const val GROUP_CHAT = "GroupChat"
const val UPLOAD = "Upload"
const val FILE = "File"
/**
 * Holds "editProfile", which differs from EDIT_PROFILE's "EditProfile" only in case, so equals
 * without ignoreCase treats them as different keys.
 */
const val eDIT_PROFILE = "editProfile"
const val PROFILE = "Profile"
const val MESSAGE = "Message"
const val DATA_STRING = "DATA_STRING"
const val INVOKE_CHAT = "InvokeChat"
const val FORM_BUILDER = "FormBuilder"
const val GET_PAIN_API_DATA = "GET_PAIN_API_DATA"
const val SLIDER = "Slider"
const val SIGN_OUT = "signOut"
const val SecuritySettings = "security settings"
var ORIENTATION = "Orientation"
const val COUNT_DOWN = "CountDown"
const val NATIVE_FORM = "NativeForm"
/**
 * Ends in "=", so a tile id appended directly completes the query parameter; SET_BOOKMARK and SYNC
 * use the same pattern.
 */
var GET_HTML_TEXT = "get_html&TileId="
var PAGE_CHANGE = "pageChange"
var TILE_ID: String = "tileId"
var TYPE = "type"
const val FAILED = "FAILED"
const val BMI_DATA = "BMI_DATA"

const val ACCESS_GROUPS = "accessGroups"
const val HAS_LOGIN = "hasLogin"

const val RTC_CALL = "RTC_Call"
const val MOBILE_NUMBER = "mobileNumber"
const val MAIL = "mail"
/**
 * The value "10000000000001" appears twice, so contains checks behave as if it were listed once,
 * but size and index positions count both copies. The val fixes only the reference, so elements
 * can still be added or removed at runtime.
 */
val MSG_NUMBER_ARRAY = arrayListOf(
    "10000000000001",
    "200000001",
    "5000000001",
    "100000001",
    "30000001",
    "30000000000001",
    "5000000002",
    "10000000000001",
    "10000001",
    "10000000000002"
)

// api service
const val paymentUrl = "api/payment/request?atu="

const val DATA_LIST = "DATA_LIST"
const val INTENT_ACTION_REDIRECT_FRAGMENT = "INTENT_ACTION_REDIRECT_FRAGMENT"

const val DATA_INT = "DATA_INT"

const val LOG_DATA = "LOG_DATA"
const val FRAGMENT = "Fragment"

// log keys
const val LOG_TYPE = "LOG_TYPE"
const val LOG_TITLE = "LOG_TITLE"
const val LOG_TILE_ID = "LOG_TILE_ID"

/**
 * These status codes are distinct integers (-21, -1, 0, 1, 2, 3), so a when over them matches
 * exactly one branch.
 */
val USER_EXIST_ERROR: Int = -21
const val EX_LINK = "ExLink"
val STATUS_ERROR = -1
val STATUS_NEW_USER = 1
val STATUS_EXIST_USER = 2
val STATUS_CODE = 3
val STATUS_SUBMIT = 0
var SEARCH_CLOSE = "searchClose"
const val SHOP = "Shop"
const val BACK = "Back"
const val REQUEST = "Request"
const val DIAL = "Dial"
const val QRCODE = "QRCode"
const val RATE = "Rate"
const val SIMPLE = "Simple"
const val SURVEYS = "Surveys"
const val FEED_BACK = "Feedback"
const val FORUM = "Forum"

const val BUY = "Buy"
const val HOME = "Home"
const val LINK = "Link"
var CONTENT = "content"
var HOME_BG = "home_bg"
var NOTIFICATION = ""

// user profile key
var BIRTH_DATE = "birthDate"
var NAME = "name"

const val SHOW_FAVORITS = "Favs"
var SET_BOOKMARK = "set_bookmark&bookmarkId="
const val SIMPLE_LIVE = "SimpleLive"
const val LIVE_SIMPLE = "LiveSimple"

var ON_BACK_PRESS = "onBackPress"
var REF_CODE = "refcode"
const val SHOW_ACCEPT_REJECT = "SHOW_ACCEPT_REJECT"
const val APP_EVENT_CALL_SENDER = "APP_EVENT_CALL_SENDER"
const val LIVE_RATE = "LiveRate"
const val ROULETTE_EVENT = "Roulette"
const val RECEIPT_CART = "ReceiptCart"
const val FOOTER_ROW = "FooterRow"
const val MULTI_ROULETTE = "MultiRoulette"

const val SHOW_BOOKMARK = "BookMark"
const val GROUP_TEMPLATE = "GroupTemplate"

var FAMILY = "family"

const val FLASH_CARD = "FlashCard"
const val VOTE_ITEM = "VoteItem"

const val FIX_FOOTER = "FixFooter"

var SHOW_MOBILE_SETTING: String = "mobileSetting"

var SHOW_WIFI_SETTING: String = "wifiSetting"

const val NOTIFICATION_TAG_IS_INSTALLED = "IsInstalled"
const val SHOPPING_FACTORS = "ShoppingFactors"
const val MIDDLE_SLIDER = "MiddleSlider"
const val MIDDLE_IMAGE = "MiddleImage"
const val RESERVATION = "Reservation"
const val EX_FILE = "ExFile"
const val SHOPPING = "Shopping"
const val EDIT_PROFILE = "EditProfile"
const val HTML = "Html"
const val TEMPLATE = "Template"
const val MENU = "Menu"
const val STREAM = "Stream"
const val DISABLED = "Disabled"

const val FLASH_ITEM = "FlashItem"

var FILE_NAME = "FileName"
var PORTRAIT = "portrait"
var REMAIN = "remain"

const val DATE_PICKER = "DatePicker"
const val DROP_DOWN = "DropDown"

const val APP_EVENT_SHOW_SPLASH = "APP_EVENT_SHOW_SPLASH"

const val LOGIN_STEP = "LoginStep"

var POP_FRAGMENT = "popFragment"

/**
 * Together with FAILED these are three distinct upper-case strings, so comparisons between them
 * never collide.
 */
const val LOADING = "LOADING"
const val SUCCESS = "SUCCESS"
var SYNC = "sync&DbVersion="

/**
 * Holds lower-case "file", which is not equal to FILE's "File" under case-sensitive comparison.
 */
const val AVATAR = "file"

/**
 * Has the same value as FRAGMENT, so string comparison cannot tell the two keys apart.
 */
const val FRAGMENT_EVENT = "Fragment"
