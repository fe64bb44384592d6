/*
 * Models for the Pain and Gain module: what its data worker fetches and the profile data sent to
 * it.
 */
package org.welvoria.school.model.painandgain

import com.google.gson.annotations.SerializedName

/** Kind of the Pain and Gain lists fetched by the data worker. */
enum class DataType { FOOD_CATEGORY, SERVING_UNIT, EXERCISE_CATEGORY }

/** One fetch of the Pain and Gain data worker. */
class PainApiData(var url: String, var mobile: String, var dataType: DataType)

/** Raw rows of the Pain and Gain data; their class names key the fetch status. */
class Food
class FoodUnit
class Exercise

/** The profile form posted to the Pain and Gain module. */
class PainProfile {
    var mentor: String = ""
    var name: String = ""
    var dob: String = ""
}

class StudentProfile {
    /**
     * Gson reads and writes this field under the JSON key "Id" rather than "id".
     */
    @SerializedName("Id") var id: String? = null
}
