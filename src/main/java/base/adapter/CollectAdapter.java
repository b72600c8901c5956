package base.adapter;

public class CollectAdapter {
}
