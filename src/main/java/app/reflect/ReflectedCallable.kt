package app.reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface ReflectedCallable {
  /**
   * Returns the parameters of the callable object.
   *
   * @return A list representing the parameters of the callable.
   */
  val parameters: List<*>

  // One argument per parameter.
  val arity: Int get() = parameters.size

  /**
   * Returns the underlying Java member represented by this callable.
   *
   * @return the underlying Java member represented by this callable
   */
  val member: Member?

  /**
   * Invokes the method represented by this callable with the specified arguments.
   *
   * @param args The arguments to be passed to the method.
   * @return The result of invoking the callable.
   */
  @Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    InvocationTargetException::class,
  )
  /**
   * Argument count can be verified beforehand with ArgumentChecker.checkArguments.
   */
  fun call(args: Array<Any>?): Any

  val returnType: Type

  /**
   * Exists only to hold checkArguments in its companion.
   */
  abstract class ArgumentChecker {
    /**
     * Checks the validity of the arguments provided for the ReflectedCallable.
     *
     * @param callable The ReflectedCallable instance.
     * @param args The arguments to be checked.
     * @throws IllegalArgumentException if the number of arguments provided does not match the number expected by the callable.
     */
    companion object {
      @Throws(IllegalArgumentException::class)
      fun checkArguments(callable: ReflectedCallable, args: Array<Any?>) {
        // Only the count is checked, not the types. Example: arity 2 with 3 arguments throws,
        // while 2 arguments of any type pass.
        if (callable.arity != args.size) {
          throw IllegalArgumentException("Callable expects ${callable.arity} arguments, but ${args.size} were provided.")
        }
      }
    }
  }
}
