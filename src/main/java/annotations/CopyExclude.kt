package annotations

/**
 * Marks a ResponseJSONData property that LocalRepository must not copy between instances.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class CopyExclude
