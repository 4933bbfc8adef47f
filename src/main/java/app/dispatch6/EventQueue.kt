/*
 * Keeps a lazily created ring buffer of OrderUpdate tasks and a weighted reference count that
 * decides when the queue shuts down. enqueue writes at the tail and doubles the array once the
 * tail reaches the head. processNextTask reads at the head and runs one task at a time. When
 * decrementCount drops the count to zero or below after a shutdown request, it calls shutdown.
 */
package app.dispatch6

import kotlinx.coroutines.internal.ArrayQueue

/** 事件队列(该类只是一个事件队列的抽象，负责入队和出队操作) */
abstract class EventQueue : Dispatcher() {

    companion object {
        const val NONE = 0
    }

    /** 引用计数 */
    var refCount = 0L

    /** 是否要求关闭队列 */
    var shutdownRequested = false

    /** 任务队列，首次入队时创建 */
    var taskQueue: ArrayQueue<OrderUpdate<*>>? = null

    /** 任务入队 */
    fun enqueue(task: OrderUpdate<*>) {
        val queue: ArrayQueue<OrderUpdate<*>> = taskQueue
            ?: ArrayQueue<OrderUpdate<*>>().also { // 任务队列未创建时先创建
                taskQueue = it
            }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps the index only for a power-of-two array length, which doubling keeps.
        val newTail = (tail + 1) and (elements.size - 1)
        queue.c = newTail
        // 队列写满时容量扩大一倍，并把元素按顺序移到新数组开头
        val head = queue.b
        // Fullness is checked after the write. With 16 slots, head 3 and tail 2, the new tail 3
        // equals the head, so the 16 items are unrolled into 32 slots with head 0 and tail 16.
        if (newTail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            val current = queue.a
            val currentHead = queue.b
            current.copyInto(newElements, current.size - currentHead, endIndex = currentHead)
            queue.a = newElements
            queue.b = 0
            queue.c = size
        }
    }

    /** 按照指定成本增加引用计数 */
    fun incrementCount(b: Boolean) {
        refCount += unitsFor(b)
        // A false increment also marks the queue so that shutdown runs on the next drop to zero.
        if (!b) shutdownRequested = true
    }

    /**
     * 取出并执行任务队列中的下一个任务
     * @return 执行了任务返回 true，否则 false
     */
    fun processNextTask(): Boolean {
        val queue: ArrayQueue<OrderUpdate<*>> = taskQueue ?: return false

        // 取出队首任务；head 等于 tail 时队列为空
        val head = queue.b
        // Equal head and tail means the queue is empty. The taken slot is cleared before the head
        // advances.
        val task = if (head == queue.c) null else {
            val elements = queue.a
            val first = elements[head]
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            first as OrderUpdate<*>
        }
        // 队列为空时不执行任何任务
        task ?: return false
        task.run()
        return true
    }

    /** 按照给定的任务类型减少引用计数 */
    fun decrementCount(b: Boolean) {
        refCount -= unitsFor(b)
        // 引用计数仍大于 0 时直接返回
        if (refCount > 0) return
        // 如果已要求关闭则关闭
        if (shutdownRequested) shutdown()
    }

    /** 引用计数是否已达到 unitsFor(true) */
    fun isSaturated(): Boolean = refCount >= unitsFor(true)

    /** 关闭队列，默认不做任何事 */
    open fun shutdown() {}

    /** 处理下一个任务：处理了任务返回 0，否则返回 Long.MAX_VALUE */
    open fun nextTaskDelay(): Long = if (processNextTask()) 0 else Long.MAX_VALUE

    /** 返回引用计数增加或减少的单位数 */
    fun unitsFor(b: Boolean): Long {
        // One true unit weighs 0x1_0000_0000 false units, so a single true increment makes
        // isSaturated true.
        return if (b) 0x1_0000_0000L else 0x1L
    }
}
