package helper

/** Whether the dashboard has already offered its subscription in this process. */
object HomeState {
    var isShowedHome = false
}
