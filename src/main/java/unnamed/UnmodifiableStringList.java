/*
 * A read-only view over a LazyStringList. Every read, including raw elements, byte strings and the
 * underlying list, goes straight to the delegate. Mutation through AbstractList's default add, set
 * and remove, through addByteString, or through either iterator throws
 * UnsupportedOperationException. Nothing is copied, so changes the owner makes to the delegate
 * show through this view.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * An implementation of {@link LazyStringList} that wraps another {@link LazyStringList} such that
 * it cannot be modified via the wrapper.
 *
 * 一个包装了另一种{@link LazyStringList}的实现
 */
public class UnmodifiableStringList extends AbstractList<String> implements LazyStringList,
        RandomAccess {
    /**
     * The delegate is held by reference, and each call reads its current contents.
     */
    public final LazyStringList delegate;

    public UnmodifiableStringList(LazyStringList other) {
        delegate = other;
    }

    @Override
    public String get(int index) {
        // The delegate's element is cast to String, and an element of any other type fails here
        // with a ClassCastException.
        return (String) delegate.get(index);
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            // Wraps the delegate's iterator only to block remove; elements pass through unchanged.
            public Iterator<String> iterator = delegate.iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public String next() {
                return iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public ListIterator<String> listIterator(final int index) {
        return new ListIterator<String>() {
            public ListIterator<String> iterator;
            {
                // Created in an initialiser so that it starts at the requested index; an
                // out-of-range index fails as the delegate's listIterator does.
                iterator = delegate.listIterator(index);
            }

            @Override
            public void add(String object) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public boolean hasPrevious() {
                return iterator.hasPrevious();
            }

            @Override
            public String next() {
                return iterator.next();
            }

            @Override
            public int nextIndex() {
                return iterator.nextIndex();
            }

            @Override
            public String previous() {
                return iterator.previous();
            }

            @Override
            public int previousIndex() {
                return iterator.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(String object) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public void addByteString(ByteString byteString) {
        // Appending a byte string is rejected, like every other mutation.
        throw new UnsupportedOperationException();
    }

    @Override
    public ByteString getByteString(int index) {
        return delegate.getByteString(index);
    }

    @Override
    public Object getRaw(int index) {
        return delegate.getRaw(index);
    }

    @Override
    public List<?> getUnderlyingList() {
        return delegate.getUnderlyingList();
    }

    @Override
    public LazyStringList asUnmodifiable() {
        // The list is already read-only, so it returns itself instead of wrapping again.
        return this;
    }
}
