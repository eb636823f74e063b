package app.util

import f.c.b0
import f.c.c_2
import f.c.f1.b_2
import f.c.k0
import f.c.s0.d.a_2

fun c_2.io() = K0(b_2.d())

fun <T> b0<T>.io() = J5(b_2.d())

fun <T> k0<T>.io() = e1(b_2.d())

fun c_2.ioToMain(): c_2 {
  return io().main()
}

fun <T> b0<T>.ioToMain(): b0<T> = io().main()

fun <T> k0<T>.ioToMain(): k0<T> = io().main()

fun c_2.main() = o0(a_2.c())

fun <T> b0<T>.main() = b4(a_2.c())

fun <T> k0<T>.main() = J0(a_2.c())

/**
 * Both steps use a_2.c(), through the io() and main() operators respectively.
 */
fun c_2.mainToMain(): c_2 {
  return subMain().main()
}

fun <T> b0<T>.mainToMain(): b0<T> = subMain().main()

fun <T> k0<T>.mainToMain(): k0<T> = subMain().main()

/**
 * Same operators as io(), with a_2.c() in place of b_2.d().
 */
fun c_2.subMain(): c_2 = K0(a_2.c())

fun <T> b0<T>.subMain(): b0<T> = J5(a_2.c())

fun <T> k0<T>.subMain(): k0<T> = e1(a_2.c())
