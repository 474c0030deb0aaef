/*
 * Packs several small roles into one object, chosen by the constructor and by `kind`: a growable
 * long list, a char buffer that writes JSON text, a bitmap compressor, a lazily loaded codec list,
 * a favourite-toggle request listener, a counter, a bit set and a reader of length-prefixed
 * integers. `data` holds the role's backing object, and `value` holds its size, write position,
 * quality, counter or mask. Methods that use `data` cast it to the type their role needs, so
 * calling one on an object built for another role fails at the cast. Growth replaces the array in
 * `data`, so an array reference taken earlier can go stale.
 */
package app.ui

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.View
import android.widget.Toast
import app.accessibility.ViewCommand
import app.bytes.ByteArrayResource
import app.codec.MediaCodecListSource
import app.entry.Entry
import app.extractor.InputSource
import app.image.ImageTranscoder
import app.json.JsonOutput
import app.json.StringEscapes
import app.listener.RequestListener
import app.options.TranscodeOptions
import app.resource.ResourceHolder
import app.util.ByteArrayHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.AppConfig
import java.io.ByteArrayOutputStream
import java.util.Arrays
import lantevik.tamilaudiopro.activity.NSoftsPlayerActivity
import model.MediaItem2 as Song
import lantevik.tamilaudiopro.R

public class JsonWriterBuffer : RequestListener, MediaCodecListSource, ViewCommand, ImageTranscoder, JsonOutput {
  @JvmField public var kind: Int = 0

  @JvmField public var data: Any? = null

  /**
   * Shared integer whose meaning follows the role: element count, next write index, compression
   * quality, codec-list kind, playlist position, counter or bit mask.
   */
  @JvmField public var value: Int = 0

  public constructor(kind: Int, marker: Char) {
    this.kind = kind
  }

  public constructor(data: Any?, value: Int, kind: Int) {
    this.kind = kind
    this.data = data
    this.value = value
  }

  public constructor(kind: Int, flag: Byte) {
    this.kind = kind
    when (kind) {
      7 -> {
        val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        data = format
        value = 100
      }
      10 -> value = 0
      11 -> data = IntArray(10)
      // Eight bytes hold the first byte of a length-prefixed integer plus up to seven more, which
      // is the most readVarint can ask for.
      12 -> data = ByteArrayHolder(8)
      else -> {
        // Any other kind becomes a long list with room for 32 values.
        this.kind = 1
        data = LongArray(32)
      }
    }
  }

  public constructor(capacity: Int) {
    kind = 1
    data = LongArray(capacity)
  }

  public constructor(value: Int, entries: Array<Entry>) {
    kind = 5
    this.value = value
    data = entries
  }

  /**
   * Stores a single bit: `value` is 1 when either flag is true, so (false, true) gives 1 and
   * isSet(0) returns true, while only (false, false) gives 0.
   */
  public constructor(first: Boolean, second: Boolean) {
    kind = 4
    value = if (!first && !second) 0 else 1
  }

  /**
   * Doubles the array when it is full before storing: with 32 slots and 32 elements, the array is
   * copied to 64 slots and the new element lands at index 32.
   */
  public fun add(element: Long) {
    val size = value
    val array = data as LongArray
    if (size == array.size) {
      data = Arrays.copyOf(array, size * 2)
    }
    (data as LongArray)[value++] = element
  }

  /**
   * `data` is the player activity and `value` the playlist position. Status "1" stores state ==
   * "1" as the item's favourite flag and shows the message, and any other status shows the generic
   * server error.
   */
  public override fun onEnd(status: String, state: String, message: String) {
    val activity = data as NSoftsPlayerActivity
    if (activity.isFinishing) {
      return
    }
    if (status == "1") {
      val playList = AppConfig.mediaItems
      val position = value
      (playList[position] as Song).isFavourite = state == "1"
      activity.updateFavourite((playList[position] as Song).isFavourite)
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    } else {
      Toast.makeText(activity, activity.resources.getString(R.string.err_server), Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Loads the codec list on first use and caches it in `data`, a cache shared with getCodecCount;
   * `value` chooses the MediaCodecList kind.
   */
  public override fun getCodecInfoAt(index: Int): MediaCodecInfo {
    if (data == null) {
      data = MediaCodecList(value).codecInfos
    }
    @Suppress("UNCHECKED_CAST")
    return (data as Array<MediaCodecInfo>)[index]
  }

  public override fun writeChar(character: Char) {
    ensureCapacity(value, 1)
    (data as CharArray)[value++] = character
  }

  /**
   * Grows to the larger of double the capacity and the exact need: with 32 slots holding 30
   * elements, adding 10 needs 40, so the array becomes 64.
   */
  public fun addAll(elements: LongArray) {
    val newSize = value + elements.size
    val array = data as LongArray
    if (newSize > array.size) {
      data = Arrays.copyOf(array, Math.max(array.size * 2, newSize))
    }
    System.arraycopy(elements, 0, data as LongArray, value, elements.size)
    value = newSize
  }

  public override fun transcode(resource: ResourceHolder, options: TranscodeOptions): ResourceHolder {
    val stream = ByteArrayOutputStream()
    (resource.get() as Bitmap).compress(data as Bitmap.CompressFormat, value, stream)
    resource.recycle()
    return ByteArrayResource(stream.toByteArray())
  }

  /**
   * Grows whenever the array is not strictly longer than oldSize + additional, to the larger of
   * that need and twice oldSize. With 16 chars, oldSize 10 and additional 6, the need is 16, so
   * the array becomes 20. Only `data` changes; callers move the position themselves.
   */
  public fun ensureCapacity(oldSize: Int, additional: Int) {
    val newSize = additional + oldSize
    val array = data as CharArray
    if (array.size <= newSize) {
      val doubled = oldSize * 2
      val copy = Arrays.copyOf(array, if (newSize < doubled) doubled else newSize)
      data = copy
    }
  }

  @Synchronized
  public fun increment() {
    value++
  }

  public override fun isFeatureSupported(
    feature: String,
    mimeType: String,
    capabilities: MediaCodecInfo.CodecCapabilities,
  ): Boolean = capabilities.isFeatureSupported(feature)

  /**
   * Writes the text between double quotes. The fast path copies it whole, then scans the copy for
   * a character with a nonzero ESCAPE_MARKERS entry; if none is found, only the closing quote is
   * added. From the first such character on, the copy is rewritten from the source text one
   * character at a time, and earlier characters keep their plain copy.
   */
  public override fun writeQuoted(text: String) {
    val required = text.length + 2
    ensureCapacity(value, required)
    val chars = data as CharArray
    val start = value
    val firstChar = start + 1
    chars[start] = '"'
    val length = text.length
    text.toCharArray(chars, firstChar, 0, length)
    val end = length + firstChar
    var index = firstChar
    while (index < end) {
      val current = chars[index]
      val markers = StringEscapes.ESCAPE_MARKERS
      if (current.code < markers.size && markers[current.code].toInt() != 0) {
        // A character needs escaping: rewrite the rest of the text one character at a time.
        var position = index
        val textLength = text.length
        var textIndex = index - firstChar
        while (textIndex < textLength) {
          ensureCapacity(position, 2)
          val charAt = text[textIndex]
          val escapeMarkers = StringEscapes.ESCAPE_MARKERS
          if (charAt.code < escapeMarkers.size && escapeMarkers[charAt.code].toInt() != 0) {
            val marker = escapeMarkers[charAt.code]
            // Marker 1 takes the whole replacement from ESCAPE_STRINGS; any other nonzero marker
            // is itself the character written after a backslash.
            if (marker.toInt() == 1) {
              val escape: String = StringEscapes.ESCAPE_STRINGS[charAt.code]!!
              ensureCapacity(position, escape.length)
              escape.toCharArray(data as CharArray, position, 0, escape.length)
              position = escape.length + position
              value = position
            } else {
              val buffer = data as CharArray
              buffer[position] = '\\'
              buffer[position + 1] = marker.toInt().toChar()
              position += 2
              value = position
            }
          } else {
            (data as CharArray)[position] = charAt
            position++
          }
          textIndex++
        }
        ensureCapacity(position, 1)
        (data as CharArray)[position] = '"'
        value = position + 1
        return
      }
      index++
    }
    chars[end] = '"'
    value = end + 1
  }

  public override fun write(text: String) {
    val length = text.length
    if (length == 0) {
      return
    }
    ensureCapacity(value, length)
    val chars = data as CharArray
    val start = value
    text.toCharArray(chars, start, 0, text.length)
    value += length
  }

  public override fun perform(view: View): Boolean {
    (data as BottomSheetBehavior<*>).I(value)
    return true
  }

  public override fun isFeatureRequired(
    feature: String,
    capabilities: MediaCodecInfo.CodecCapabilities,
  ): Boolean = capabilities.isFeatureRequired(feature)

  public override fun getCodecCount(): Int {
    if (data == null) {
      data = MediaCodecList(value).codecInfos
    }
    @Suppress("UNCHECKED_CAST")
    return (data as Array<MediaCodecInfo>).size
  }

  /**
   * Bounds are checked against the element count, not the array length: with 3 elements, get(3)
   * throws even when the array has 32 slots.
   */
  public fun get(index: Int): Long {
    if (index < 0 || index >= value) {
      throw IndexOutOfBoundsException("Invalid index $index, size is $value")
    }
    return (data as LongArray)[index]
  }

  /**
   * Shows the opposite of the stored favourite flag for the item at `value` without storing it;
   * onEnd stores a flag only when the status is "1".
   */
  public override fun onStart() {
    val favourite: Boolean = !(AppConfig.mediaItems[value] as Song).isFavourite
    (data as NSoftsPlayerActivity).updateFavourite(favourite)
  }

  public fun isSet(bit: Int): Boolean = ((1 shl bit) and value) != 0

  @Synchronized
  public fun decrement() {
    // The Runnable in `data`, if any, runs each time the count reaches zero or drops below it.
    if (--value <= 0) {
      val runnable = data as Runnable?
      runnable?.run()
    }
  }

  /**
   * Reads one byte and counts its leading zero bits to learn how many more bytes follow. It then
   * clears the leading one bit and appends the remaining bytes big-endian. A first byte 0x41 has
   * one leading zero, so one more byte follows; with 0x02 the result is (1 shl 8) + 2 = 258, and
   * `value` grows by 2, the number of bytes consumed. A zero first byte returns Long.MIN_VALUE
   * without changing `value`.
   */
  public fun readVarint(input: InputSource): Long {
    val holder = data as ByteArrayHolder
    val bytes = holder.data
    var i = 0
    input.readFully(bytes, 0, 1, false)
    val first = holder.data[0].toInt() and 0xff
    if (first == 0) {
      return Long.MIN_VALUE
    }
    var mask = 128
    var extraBytes = 0
    while ((first and mask) == 0) {
      mask = mask shr 1
      extraBytes++
    }
    var result = (first and mask.inv()).toLong()
    input.readFully(holder.data, 1, extraBytes, false)
    while (i < extraBytes) {
      val array = holder.data
      i++
      result = (array[i].toLong() and 0xff) + (result shl 8)
    }
    value = extraBytes + 1 + value
    return result
  }

  /**
   * Indexes at or past the array length are ignored; otherwise bit `index` of `value` marks the
   * slot as set, so set(3, x) turns on bit 3, worth 8.
   */
  public fun set(index: Int, element: Int) {
    val array = data as IntArray
    if (index >= array.size) {
      return
    }
    value = (1 shl index) or value
    array[index] = element
  }

  public override fun toString(): String = when (kind) {
    13 -> String(data as CharArray, 0, value)
    else -> super.toString()
  }

  public override fun secureDecodersExplicit(): Boolean = true

  public override fun writeLong(number: Long) {
    write(number.toString())
  }
}
