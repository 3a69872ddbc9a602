package annotation

/** Marks a class that Gson writes or reads (its fields must keep their names). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class GsonModel
