package app.util2

/**
 * One shared instance for the process.
 */
class ServiceInstance private constructor() {
    companion object {
        private val shared by lazy { ServiceInstance() }

        @JvmStatic
        fun getInstance(): ServiceInstance = shared
    }
}
