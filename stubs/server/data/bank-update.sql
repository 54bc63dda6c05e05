-- Stands in for the app's server: turns the shipped bank (assets/wchu.sql) into the newer one it serves as wchu.zip (one more question, a new update time).
INSERT INTO question (question, question_type, answer, resolve, answer_json) VALUES('ZVYNtv2twagxfNCxUweFSXMGHv80rZnfjjtm7ae8Ql4m0+HMO7cF4t6cabd1vYwj+4WbfJHT4T+ZAN2jqqu/Yzi5piSzAL2zS9EsNrKC1nU=',1,'A','<p>会计基本假设包括会计主体、持续经营、会计分期和货币计量。</p>','[{"itemDesc":"A","answer":"会计主体","selected":false},{"itemDesc":"B","answer":"历史成本","selected":false},{"itemDesc":"C","answer":"权责发生制","selected":false},{"itemDesc":"D","answer":"实质重于形式","selected":false}]');
INSERT INTO chapter_question (chapter_code, question_id, type_code) VALUES('KJ01-S1-1',(SELECT max(id) FROM question),'KJ01');
UPDATE chapter SET subject_num = subject_num + 1 WHERE code IN ('KJ01-S1-1','KJ01-S1');
UPDATE app_version SET update_time = '2024-09-01 00:00:00';
