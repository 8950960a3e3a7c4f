// Replacement backend (stand-in for the app's server): entry point to run it alone.
// java -cp target/test-classes:target/classes:$(cat /tmp/cpD.txt) stubs.server.MainKt [port] [seed.json]
package stubs.server

import java.io.File

/** Starts the server alone: args[0] = port (default 8080, 0 = any free port), args[1] = optional seed file,
 * args[2] = optional access-token lifetime in seconds (default 3600). */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
    val seed = args.getOrNull(1)?.takeIf { it.isNotEmpty() && it != "-" }?.let { File(it).readText() }
    val server = StubServer(port, seed, args.getOrNull(2)?.toLongOrNull() ?: 3600)
    server.backend.printMail = true
    server.start()
    println("Replacement backend listening on ${server.baseUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
