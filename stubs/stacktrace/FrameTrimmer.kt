// Stand-in for stacktrace.FrameTrimmer, the renamed stack trace trimming strategy of Crashlytics
// (not published under this name).
package stacktrace

interface FrameTrimmer {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
