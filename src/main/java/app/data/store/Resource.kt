/*
 * A value holder pairing a ResourceStatus with optional data and an optional message, compared by
 * value like a data class.
 */
package app.data.store

class Resource<T>(
    val status: ResourceStatus, val data: T?,
    val message: String?
) {
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder("Resource(status=").append(status)
            .append(", data=").append(data).append(", message=")
        sb.append(message).append(')')
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The type argument is not checked, so two ERROR resources with null data and the same
        // message are equal whatever T is.
        if (other !is Resource<*>) {
            return false
        }
        val resource: Resource<*> = other
        if (status != resource.status) {
            return false
        }
        if (data != resource.data) {
            return false
        }
        return message == resource.message
    }

    override fun hashCode(): Int {
        var result: Int = status.hashCode()
        // Null fields count as 0, keeping hashes equal whenever equals holds.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }
}
