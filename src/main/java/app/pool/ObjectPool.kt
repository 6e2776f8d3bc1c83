/*
 * Keeps a bounded stack of reusable objects for androidx Pools.Pool. release pushes an instance
 * onto the end of the array after checking it is not already there, and acquire pops the most
 * recent one. The class also stores int values in numbered slots: setSlot marks each written
 * slot's bit in count, and getSeventhSlot reads slot 7 only when that bit is marked.
 */
package app.pool

class ObjectPool : androidx.core.util.Pools.Pool<Any> {
   // Number of pooled instances; the slot setters also use it as a bit mask of filled slots.
   @JvmField
   var count: Int = 0
   @JvmField
   val items: Any

   constructor() {
      this.items = IntArray(10)
   }

   constructor(maxSize: Int) {
      if (maxSize > 0) {
         this.items = arrayOfNulls<Any>(maxSize)
      } else {
         throw IllegalArgumentException("The max pool size must be > 0")
      }
   }

   // Value of slot 7 when its bit is set, otherwise 65535.
   fun getSeventhSlot(): Int {
      // 0x80 is 1 shl 7, so after setSlot(7, 42) this returns 42.
      return if ((this.count and 0x80) != 0) (this.items as IntArray)[7] else 65535
   }

   fun setSlot(slot: Int, value: Int) {
      if (slot >= 0 && slot < (this.items as IntArray).size) {
         // Slots out of range are ignored; for example, slot 3 ORs 8 into count.
         this.count = (1 shl slot) or this.count
         (this.items as IntArray)[slot] = value
      }
   }

   override fun acquire(): Any? {
      if (this.count > 0) {
         val index = this.count - 1
         val instance = (this.items as Array<Any?>)[index] as Any
         (this.items as Array<Any?>)[index] = null
         --this.count
         return instance
      } else {
         return null
      }
   }

   override fun release(instance: Any): Boolean {
      var index = 0
      val size = this.count
      var alreadyPooled = false

      while (true) {
         if (index >= size) {
            if (alreadyPooled) {
               throw IllegalStateException("Already in the pool!")
            } else if (this.count < (this.items as Array<Any?>).size) {
               (this.items as Array<Any?>)[this.count] = instance
               ++this.count
               return true
            } else {
               return false
            }
         }

         if ((this.items as Array<Any?>)[index] === instance) {
            alreadyPooled = true
         }

         ++index
      }
   }
}
