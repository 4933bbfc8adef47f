package app.client

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * The app's event bus: every event is posted to one PublishSubject (serialized: threads post at
 * once), and listeners take the events of one class from it. subject, bus and publisher are the
 * same subject.
 */
object RxBus {
    @JvmField
    val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    @JvmField
    val bus: Subject<Any> = subject

    @JvmField
    val publisher: Subject<Any> = subject

    @JvmStatic
    fun <T : Any> listen(eventType: Class<T>): Observable<T> = subject.ofType(eventType)

    @JvmStatic
    fun <T : Any> observe(eventType: Class<T>): Observable<T> = listen(eventType)

    @JvmStatic
    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> = listen(eventType)

    @JvmStatic
    fun <T : Any> register(eventType: Class<T>): Observable<T> = listen(eventType)

    /** The bus itself, for callers that post through RxBus.events. */
    @JvmField
    val events: RxBus = this

    fun <T : Any> toSingle(eventType: Class<T>): Observable<T> = listen(eventType)

    @JvmStatic
    fun post(event: Any) = subject.onNext(event)

    @JvmStatic
    fun publish(event: Any) = post(event)

    @JvmStatic
    fun postEvent(event: Any) = post(event)
}
